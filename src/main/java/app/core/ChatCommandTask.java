/*
 * Runs one of three actions for a unit when executed: action 0 opens a profile page keyed by the
 * unit's level, 1 sends a teleport chat command, and any other id sends a move command.
 */
package app.core;

public final class ChatCommandTask implements Runnable {

    public final int actionId;
    public final UnitData target;

    public ChatCommandTask(final UnitData target, final int j) {
        this.actionId = j;
        this.target = target;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        switch (actionId){
            case 0: ServiceRegistry2.inputManager.openUrl("https://profiles.example/zh/accounts/" + target.level); return;
            case 1: AppState.licenseState.sendChat("//teleportto " + target.dataName); return;
            // Every id other than 0 or 1 lands here; each of the five fields is cast to int and
            // joined with single spaces.
            default:
                AppState.licenseState.sendChat("//moveto " + (int) target.flags + " " + (int) target.natureId + " " + (int) target.abilityIndex + " " + (int) target.speed + " " + (int) target.hpEffort); return;
        }
    }
}

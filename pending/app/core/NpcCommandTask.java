package app.core;

/**
 * Sends one server command for an NPC, chosen by command: 0 copies, 1 deletes, 2 and 3 send
 * movenpc with true or false. Any other value opens a KeyedWriter dialog instead.
 */
public final class NpcCommandTask implements Runnable {
    public final int command;
    public final BaseEntity2 entity;

    public NpcCommandTask(BaseEntity2 entity, int command) {
        this.command = command;
        this.entity = entity;
    }

    @Override
    public final void run() {
        int command = this.command;
        MemoizedCache target = this.entity;
        switch(command) {
            case 0:
                // The NPC's string form is appended to the command. The cast throws if cache holds
                // another type.
                String line = "//eventnpccopy " + (NpcEntity) target.cache;
                AppState.licenseState.sendCommand(line);
                return;
            case 1:
                line = "//eventdeletenpc " + (NpcEntity) target.cache;
                AppState.licenseState.sendCommand(line);
                return;
            case 2:
                line = "//movenpc " + (NpcEntity) target.cache + " true";
                AppState.licenseState.sendCommand(line);
                return;
            case 3:
                line = "//movenpc " + (NpcEntity) target.cache + " false";
                AppState.licenseState.sendCommand(line);
                return;
            default:
                AppState.licenseState.dialogs.open(new KeyedWriter((NpcEntity) target.cache));
                return;
        }
    }
}

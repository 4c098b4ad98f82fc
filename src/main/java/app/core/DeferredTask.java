/*
 * Runnable that defers one of two App actions, chosen by taskKind, until it is run.
 */
package app.core;

public final class DeferredTask implements Runnable {
    public final App target;
    public final int taskKind;
    public final CharacterSelectScreen owner;

    public DeferredTask(CharacterSelectScreen owner, App target, int taskKind) {
        this.taskKind = taskKind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void run() {
        // Any nonzero kind shows owner, then schedules init tasks on AppState.licenseState when it
        // is set; zero only sets quality LOW over a zero time span.
        if (this.taskKind != 0) {
            this.target.show(this.owner);
            GameSession gameSession = AppState.licenseState;
            if (gameSession != null) {
                gameSession.scheduleInitTasks();
                return;
            }
            return;
        }
        this.target.setQuality(Quality.LOW, TimeSpan.ZERO, (byte) 0);
    }
}

/*
 * Timer that, on its first timeout, stamps the start time, fires an event on its unit and marks
 * itself started. After that, isActive reports true once more than 1250 ms have passed since the
 * stamp. Mode 0 also needs an active controller, and before firing event (2, 5) it places the
 * unit's view at x -80 with a depth taken from the controller. Other modes fire event (6, 180).
 */
package app.core;

public final class StartupTimer extends SessionTimer2 {
    public long startTime;
    public boolean started;

    public final int mode;
    public final BattleUnit owner;

    public StartupTimer(int i, BattleUnit livedUnit) {
        // This time is overwritten when onTimeout starts the timer, so isActive measures from the
        // start and not from construction.
        this.startTime = System.currentTimeMillis();
        this.mode = i;
        this.started = false;
        this.owner = livedUnit;
    }

    @Override
    public final AppHelper getHandler() {
        switch (this.mode) {
            case 0:
            case 1:
            default:
                // Every mode uses the same default handler.
                return AppHelper.timerDefault;
        }
    }

    @Override
    public final boolean isActive() {
        switch (this.mode) {
            case 0:
                return started && System.currentTimeMillis() - this.startTime > 1250L;
            default:
                return started && System.currentTimeMillis() - this.startTime > 1250L;
        }
    }

    @Override
    public final void onTimeout() {
        BattleUnit livedUnit = owner;
        switch (mode) {
            case 0:
                TileGameState controller = AppState.activeController;
                // With no active controller, mode 0 stays unstarted, so a later timeout can still
                // start it.
                if (controller != null && !started) {
                    startTime = System.currentTimeMillis();
                    SpriteDrawable view = livedUnit.viewState;
                    view.drawX = -80;
                    view.drawY = livedUnit.getDepthOrder(controller);
                    livedUnit.intent.events.trigger(2, 5);
                    started = true;
                }
                break;
            default:
                if (!started) {
                    startTime = System.currentTimeMillis();
                    livedUnit.intent.events.trigger(6, 180);
                    started = true;
                }
        }
    }
}

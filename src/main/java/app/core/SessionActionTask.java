/*
 * Runnable that applies a channel action to a session with zero time spans, count 1 and flags -1.
 * Mode 0 defers: when a controller is active, it queues a mode-1 copy on that controller's pending
 * actions; otherwise it applies the action immediately. Any other mode applies the action
 * directly.
 */
package app.core;

/**
 * Applies an action to a session, or queues it on the active controller when one exists.
 */
public final class SessionActionTask implements Runnable {
    public final short channel;
    public final GameSession target;
    public final int mode;

    public SessionActionTask(GameSession target, short channel, int mode) {
        this.mode = mode;
        this.target = target;
        this.channel = channel;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                executeTask();
                break;
            default:
                executeAction();
                break;
        }
    }

    private void executeAction() {
        this.target.applyAction(this.channel, TimeSpan.ZERO, TimeSpan.ZERO, (short) 1, (byte) -1);
    }

    private void executeTask() {
        short channel = this.channel;
        GameSession target = this.target;

        TileGameState shared = AppState.activeController;
        if (shared != null) {
            // The queued copy uses mode 1, so running it later applies the action instead of
            // queueing it again.
            shared.pendingActions.add(new SessionActionTask(target, channel, 1));
        } else {
            TimeSpan zero = TimeSpan.ZERO;
            // Apply action instantly
            target.applyAction(channel, zero, zero, (short) 1, (byte) -1);
        }
    }
}

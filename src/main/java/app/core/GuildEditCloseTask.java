/*
 * Calls a GuildWindow's closeSession for a fixed scroll pane, with a flag that mode picks when run
 * fires; all three values are set once at construction, so each run makes the same call.
 */
package app.core;

public final class GuildEditCloseTask implements Runnable {
    public final int mode;
    public final GuildWindow listener;
    public final ScrollPane target;

    /**
     * Nothing is checked here: a null listener throws NullPointerException only when run calls it.
     */
    public GuildEditCloseTask(GuildWindow listener, ScrollPane target, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only mode 1 closes the session with true. Mode 0 and every other value close it with
        // false.
        switch (this.mode) {
            case 0 : {
                this.listener.closeSession(this.target, false);
                break;
            }
            case 1 : {
                this.listener.closeSession(this.target, true);
                break;
            }
            default : {
                this.listener.closeSession(this.target, false);
            }
        }
    }
}

package app.core;

/**
 * A request from the server to open a screen: the screen's type (53 or 54 for the two kinds the
 * server asks for), its two values, and the callback that answers the server once it closes.
 */
public final class ScreenRequest {
    public final int type;
    public final short value;
    public final short extra;
    public Runnable callback;

    public ScreenRequest(int type, short value, short extra) {
        this.type = type;
        this.value = value;
        this.extra = extra;
    }

    /** Ends the request: its callback, when set, answers the server. */
    public void finish() {
        if (this.callback != null) {
            this.callback.run();
        }
    }
}

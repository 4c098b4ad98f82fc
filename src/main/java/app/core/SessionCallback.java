package app.core;

/**
 * Answers the server for the screen it asked to open in a slot, once the screen is done with:
 * the same facing reply the session sends when no screen opens at all.
 */
public final class SessionCallback implements Runnable {
    public final GameSession session;
    public final byte slot;
    public final int kind;

    public SessionCallback(GameSession session, byte slot, int kind) {
        this.session = session;
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.session.sendFacing(this.slot, (byte) 0);
    }
}

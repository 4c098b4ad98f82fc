/*
 * Runnable that, when run, sends a facing update for one unit through a GameSession. Each of the
 * four branches of the switch on code makes the same call: sendFacing with the unit id and 0.
 */
package app.core;

/**
 * Sends a facing update for a unit through the game session.
 */
public final class FacingTask implements Runnable {
    public final int code;
    public final GameSession session;
    public final byte unitId;

    @Override
    public final void run() {
        final byte n = this.unitId;
        final GameSession session = this.session;
        switch (this.code) {
            case 0: {
                session.sendFacing(n, (byte)0);
                break;
            }
            case 1: {
                final byte n2 = n;
                session.sendFacing(n2, (byte)0);
                break;
            }
            case 2: {
                session.sendFacing(n, (byte)0);
                break;
            }
            default: {
                session.sendFacing(n, (byte)0);
                break;
            }
        }
    }

    /**
     * Only stores the session, unit id and code; nothing is sent until run is called.
     */
    public FacingTask(final GameSession session, final byte unitId, final int code) {
        super();
        this.unitId = unitId;
        this.session = session;
        this.code = code;
    }
}

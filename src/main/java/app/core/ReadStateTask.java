/*
 * Decodes three shorts from the message buffer and applies them to the game session as the map
 * position and layer. If the session's current mapY is below the incoming limit, it first queues a
 * volume call and posts a notice.
 */
package app.core;

public final class ReadStateTask extends Message2 {

    @Override
    public final void apply() {
        GameSession session = getSession();
        short slot = this.slot;
        short limit = this.limit;
        short mode = this.mode;
        // This compares against the old mapY, so it must run before mapY is overwritten below.
        if (session.mapY < limit) {
            AppState.accountStore.queueVolume((byte) 2, (short) 1631, false);
            session.notifyGame(Strings2.get(5817));
        }
        session.mapX = slot;
        session.mapY = limit;
        session.mapLayer = mode;
    }

    @Override
    public final void readFields() {
        // Read order slot, limit, mode must match the order in the buffer.
        slot = buffer.getShort();
        limit = buffer.getShort();
        mode = buffer.getShort();
    }

    public short limit;
    public short mode;
    public short slot;
}

/*
 * Reads a state byte and then a short timeout from the buffer. apply copies the state into each
 * resource's tier, stores the timeout and its deadline, and queues an ack when the account
 * connection is authed.
 */
package app.core;

public final class SessionTimeoutPacket extends Message2 {
    public byte state;
    public short timeoutSeconds;

    @Override
    public final void readFields() {
        this.state = buffer.get();
        this.timeoutSeconds = buffer.getShort();
    }

    @Override
    public final void apply() {
        EntityRegistry levelInfo = AppState.levelInfo;
        byte b = this.state;
        int i = this.timeoutSeconds;
        IntKeyMap entities = levelInfo.resources;
        for (Object entity : new KeySetView(entities)) {
            ((BaseAnimationFrames) entity).tier = b;
        }
        levelInfo.state = ((short) i);
        // The deadline is the current time plus the timeout in milliseconds; for example, 30 gives
        // now plus 30000.
        levelInfo.stamp = (System.currentTimeMillis() + ((long) (i * 1000)));
        ServerConnection connection = levelInfo.owner.account;
        if (connection != null && connection.state == ServerConnectionState.AUTHED) {
            connection.enqueue(new AckPacket());
        }
    }
}

/*
 * Handshake reply from the server. On success, readFields reads a flag, three session renderer
 * counters, a session id and a base time. prepare then, if the connection is still CONNECTED,
 * marks it AUTHED and sends a LoadHandler, schedules a session task and syncs the clock. A failed
 * handshake closes the connection instead, and apply does nothing.
 */
package app.core;

public final class HandshakeState extends Message2
{
    static {
        LoggerFactory.getLogger(HandshakeState.class);
    }

    @Override
    public final void prepare()
    {
        if (handshakeDone) {
            final ClientConnection2 connection = (ClientConnection2) this.connection;
            if (connection.state == ConnectionPhase.CONNECTED) {
                connection.state = ConnectionPhase.AUTHED;
                send(new LoadHandler());
            }
            final GameSession gameSession = getSession();
            final int serverUnixTime = sessionId;
            final int deltaTime = baseTime;

            // The delay is 45000 plus RandomUtil.nextBelow(4000).
            TaskScheduler.INSTANCE.scheduleDelayed(new TaskRunnable8(gameSession, 0),
                    RandomUtil.nextBelow(4000) + 45000);
            TimeOfDayTracker clockSyncManager = TimeOfDayTracker.INSTANCE;
            // Local seconds minus baseTime: at 1000 local seconds with baseTime 100, epochOffset
            // becomes 900, and clockOffset takes sessionId.
            int localClockTime = (int) (System.currentTimeMillis() / 1000L) - deltaTime;
            clockSyncManager.clockOffset = serverUnixTime;
            clockSyncManager.epochOffset = localClockTime;
            clockSyncManager.run();
        } else {
            ((ClientConnection2) connection).closeConnection();
        }
    }

    @Override
    public final void readFields()
    {
        boolean handshakeDone;
        // Only a byte of exactly 1 counts as success; 0 or any other value leaves the rest of the
        // message unread.
        if (readUnsignedByte() == 1)
        {
            handshakeDone = true;
        } else
        {
            handshakeDone = false;
        }
        this.handshakeDone = handshakeDone;
        if (this.handshakeDone)
        {
            // a string and a byte are read and not used
            readString();
            buffer.get();

            // Read order must match the wire: three ints into the session renderer, then
            // sessionId, then baseTime.
            getSession().renderer.lastIndex = buffer.getInt();
            getSession().renderer.tick = buffer.getInt();
            getSession().renderer.refCount = buffer.getInt();
            sessionId = buffer.getInt();
            baseTime = buffer.getInt();
        }
    }

    @Override
    public final void apply()
    {
    }

    public int sessionId;
    public int baseTime;
    public boolean handshakeDone;
}

package app.core;

import java.nio.ByteBuffer;
import java.time.Instant;

/**
 * Tells the game server that a broker tab whose type asks for it was opened, with the time; the
 * opcode is unfilled (0, see TypeIdRegistry).
 */
public final class TabOpenedPacket extends RegisteredMessage {
    public ModeCode typeId;
    public Instant time;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put(this.typeId.byteValue);
        // Times go over the wire as epoch milliseconds, as the server's own time fields do.
        buffer.putLong(this.time.toEpochMilli());
    }
}

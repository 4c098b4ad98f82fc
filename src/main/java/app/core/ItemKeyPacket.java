package app.core;

import java.nio.ByteBuffer;

/**
 * Sends an attachment's item key to the server (DispatchTask24, case 28): the key's ticks alone.
 * The code does not give its opcode: it is registered under 0 in TypeIdRegistry, unfilled.
 */
public final class ItemKeyPacket extends RegisteredMessage {
    /** The attachment's key, set by the caller before sending. */
    public TimeSpan key;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.putLong(this.key.ticks);
    }
}

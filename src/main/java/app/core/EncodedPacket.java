/*
 * Outgoing message whose write puts, in this order, the header byte, the position through
 * StateCodec.writeKey, the int sequence and the short flags.
 */
package app.core;

import java.nio.ByteBuffer;

public final class EncodedPacket extends RegisteredMessage {
    public TimeSpan position;
    public int sequence;
    public short flags;
    public ModeCode header;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put(this.header.byteValue);
        StateCodec.writeKey(buffer, this.position);
        buffer.putInt(this.sequence);
        buffer.putShort(this.flags);
    }
}

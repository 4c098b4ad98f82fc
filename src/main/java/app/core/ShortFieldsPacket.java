/*
 * Serializes two short codes around a key written by StateCodec, in this fixed order, into the
 * outgoing ByteBuffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ShortFieldsPacket extends RegisteredMessage {
    public short prefixCode;
    public TimeSpan kind26;
    public short suffixCode;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.putShort(this.prefixCode);
        StateCodec.writeKey(buffer, this.kind26);
        buffer.putShort(this.suffixCode);
    }
}

/*
 * Serializes a message as its key followed by the short id, in that fixed order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ShortIdPacket extends RegisteredMessage {
    public short id;
    public TimeSpan key;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer byteBuffer) {
        StateCodec.writeKey(byteBuffer, this.key);
        byteBuffer.putShort(this.id);
    }
}

/*
 * Serializes the record by writing its payload with StateCodec.writeKey and then its code as a
 * short, so a reader must expect that order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class SerializedRecord extends RegisteredMessage {

    public short code;
    public TimeSpan payload;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        StateCodec.writeKey(buffer, this.payload);
        buffer.putShort(this.code);
    }
}

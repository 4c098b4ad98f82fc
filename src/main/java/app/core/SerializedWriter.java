/*
 * Writes the head key, then code as a short in the buffer's current byte order, then the tail key,
 * then the middle key. This write order, not the field order, sets the byte layout.
 */
package app.core;

import java.nio.ByteBuffer;

public final class SerializedWriter extends RegisteredMessage {
    public TimeSpan head;
    public TimeSpan tail;
    public short code;
    public TimeSpan middle;
    
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer message) {
        StateCodec.writeKey(message, this.head);
        message.putShort(this.code);
        StateCodec.writeKey(message, this.tail);
        StateCodec.writeKey(message, this.middle);
    }
}

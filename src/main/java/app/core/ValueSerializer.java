/*
 * Message whose write encodes only the mutable TimeSpan field through StateCodec.writeKey and
 * ignores the connection.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ValueSerializer extends RegisteredMessage
{
    public TimeSpan value;
    
    @Override
    public final void write(final ClientConnection2 clientConnection2, final ByteBuffer byteBuffer) {
        StateCodec.writeKey(byteBuffer, this.value);
    }
}

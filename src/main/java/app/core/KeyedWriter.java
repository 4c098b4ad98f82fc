/*
 * Writes a TimeSpan key into a message buffer, first through StateCodec.writeKey and then as its
 * hashCode widened to a long, so a reader takes both parts in that order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class KeyedWriter extends RegisteredMessage
{
    public final TimeSpan key;
    
    public KeyedWriter(final TimeSpan key) {
        this.key = key;
    }
    
    @Override
    public final void write(final ClientConnection2 bus, final ByteBuffer byteBuffer) {
        StateCodec.writeKey(byteBuffer, this.key);
        byteBuffer.putLong(Hashing.widen(this.key.hashCode()));
    }
}

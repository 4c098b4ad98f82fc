package app.core;

import java.nio.ByteBuffer;

/**
 * Registered message whose payload is its target, written through {@link StateCodec#writeKey}.
 */
public final class ByteBufferSink extends RegisteredMessage {
    public final TimeSpan target;

    @Override
    public final void write(final ClientConnection2 clientConnection2, final ByteBuffer byteBuffer) {
        // Only target is written; the connection argument is not used.
        StateCodec.writeKey(byteBuffer, this.target);
    }

    public ByteBufferSink(final TimeSpan target) {
        this.target = target;
    }
}

package app.core;

import java.nio.ByteBuffer;

/**
 * Message body: the {@link TimeSpan} followed by a short.
 */
public final class ModeShortMessage extends RegisteredMessage {
    public TimeSpan mode;
    public short value;

    @Override public void write(ClientConnection2 client, ByteBuffer out) {
        // Field order is the wire order: the span first, then the short in the buffer's byte
        // order.
        StateCodec.writeKey(out, this.mode);
        out.putShort(this.value);
    }
}

/*
 * Outgoing message whose whole body is its target, encoded into the buffer by StateCodec.writeKey.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ObjectPayload extends RegisteredMessage {
    public TimeSpan target;

    @Override
    public final void write(ClientConnection2 ClientConnection2, ByteBuffer byteBuffer) {
        StateCodec.writeKey(byteBuffer, this.target);
    }
}

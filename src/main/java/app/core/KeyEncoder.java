/*
 * An outgoing message that writes its TimeSpan key through StateCodec, followed by the key's hash
 * code widened to a long.
 */
package app.core;

import java.nio.ByteBuffer;

public final class KeyEncoder extends RegisteredMessage {

    public final TimeSpan key;

    public KeyEncoder(TimeSpan key) {
        super();

        this.key = key;
    }

    @Override
    public final void write(ClientConnection2 channel, ByteBuffer buffer) {
        StateCodec.writeKey(buffer, key);
        buffer.putLong(Hashing.widen(key.hashCode()));
    }
}

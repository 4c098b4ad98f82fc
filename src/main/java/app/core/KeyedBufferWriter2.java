/*
 * Serializes a key followed by a status code: write encodes the key through StateCodec.writeKey,
 * then puts the value's code right after it.
 */
package app.core;

import java.nio.ByteBuffer;

public final class KeyedBufferWriter2 extends RegisteredMessage {
    public final TimeSpan key;
    public final StatusCode2 value;

    public KeyedBufferWriter2(TimeSpan key, StatusCode2 value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void write(ClientConnection2 packetClient, ByteBuffer buffer) {
        StateCodec.writeKey(buffer, this.key);
        buffer.put(this.value.code);
    }
}

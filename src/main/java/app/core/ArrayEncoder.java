/*
 * Writes values as a one-byte count followed by each entry through StateCodec.writeKey; the cast
 * keeps only the count's low 8 bits.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ArrayEncoder extends RegisteredMessage {
    public TimeSpan[] values;

    @Override
    public final void write(ClientConnection2 clientConnection2, ByteBuffer byteBuffer) {
        TimeSpan[] entries = this.values;
        byteBuffer.put((byte) entries.length);
        for (int i = 0; i < entries.length; ++i) {
            StateCodec.writeKey(byteBuffer, entries[i]);
        }
    }
}

/*
 * Writes entries as one count byte holding only the low eight bits of the array length. Each entry
 * follows, encoded by StateCodec.writeKey.
 */
package app.core;

import java.nio.ByteBuffer;

public final class EntryListWriter extends RegisteredMessage {
    public TimeSpan[] entries;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        TimeSpan[] snapshot = this.entries;
        buffer.put((byte) snapshot.length);
        for (TimeSpan entry : snapshot) {
            StateCodec.writeKey(buffer, entry);
        }
    }
}

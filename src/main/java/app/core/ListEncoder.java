/*
 * Serializes a window of NamedKey items, from offset through offset+count, into a buffer. It
 * writes a count byte, then each key's type code, name and suffix. PRESSED keys also carry their
 * alias names.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.List;

public final class ListEncoder extends RegisteredMessage {
    public final NamedKey[] items;
    public final int offset;
    public final int count;

    public ListEncoder(NamedKey[] items, int offset, int count) {
        this.items = items;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public void write(ClientConnection2 connection, ByteBuffer buffer) {
        int n = count;
        // Only the low 8 bits are written, so a count of 300 is stored as 44.
        buffer.put((byte) n);
        NamedKey[] array = items;
        // With a null array the count byte is still written, followed by no entries.
        if (array == null) return;
        for (int i = 0; i < n; i++) {
            NamedKey fk = array[offset + i];
            buffer.put(fk.type.code);
            BufferWriter3.writeString(fk.name, buffer);
            BufferWriter3.writeString(fk.suffix, buffer);
            if (fk.type == TouchState.PRESSED) {
                // The alias count is truncated to a byte in the same way.
                buffer.put((byte) fk.aliases.size());
                for (NamedKey alias : (List<NamedKey>) fk.aliases) {
                    BufferWriter3.writeString(alias.name, buffer);
                }
            }
        }
    }
}

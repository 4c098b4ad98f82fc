/*
 * Serializes a slice of NamedKey entries starting at start. A count byte comes first, then each
 * entry's type code and digest; PRESSED entries are followed by an alias count and the alias
 * digests.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.List;

public final class EntryBlockWriter
        extends RegisteredMessage {
    public NamedKey[] entries;
    public int count;
    public int start;

    @Override
    public final void write(ClientConnection2 conn, ByteBuffer out) {
        int n = this.count;
        int base = this.start;
        // Counts are written as single bytes, so more than 255 entries or aliases lose their high
        // bits; start + count must stay within entries.
        out.put((byte) n);
        for (int i = 0; i < n; i++) {
            NamedKey fk = this.entries[base + i];
            out.put(fk.type.code);
            out.put(fk.digest);
            if (fk.type == TouchState.PRESSED) {
                out.put((byte) fk.aliases.size());
                for (NamedKey alias : (List<NamedKey>) fk.aliases) {
                    out.put(alias.digest);
                }
            }
        }
    }

}

/*
 * Reads fields of the table entry at position index, inside a vector stored in field slot 6 of the
 * ByteBuffer table held by source.activeStates. getRoot binds a per-thread DefaultVariant to that
 * entry. The codepoint getters and toString all call getRoot first, so every read rebinds the
 * shared accessor, and a caller's earlier DefaultVariant moves with it.
 */
package app.core;

import java.nio.ByteBuffer;

// Read-only view over one entry of a buffer-backed table.
public final class CoverageTable {

    // One accessor per thread. Repeated getRoot() calls on the same
    // thread rebind this object instead of allocating a new one each time.
    public static final ThreadLocal localCursor = new ThreadLocal();

    public volatile int cachedHash = 0;

    public final FragmentStore source;
    public final int index;

    public CoverageTable(FragmentStore source, int index) {
        this.source = source;
        this.index = index;
    }

    public final DefaultVariant getRoot() {
        DefaultVariant accessor = (DefaultVariant) localCursor.get();
        if (accessor == null) {
            accessor = new DefaultVariant();
            localCursor.set(accessor);
        }

        TableBase inner = (ByteTable) source.activeStates;
        final int start = inner.fieldOffset(6);
        // When slot 6 is absent the accessor is not rebound and keeps its previous position.
        if (start != 0) {
            final int startPos = start + inner.tablePos;
            // Offsets are relative to the slot they are read from, and the 4 skips the length
            // prefix; e.g. startPos 108 holding 20 gives elements from 132, index 2 reads
            // entryAddr 140, and offset 12 there binds at 152.
            final int vectorAddr = ((ByteBuffer) inner.buffer).getInt(startPos) + startPos + 4;
            final int entryAddr = vectorAddr + index * 4;
            final int entryOffset = ((ByteBuffer) inner.buffer).getInt(entryAddr);
            accessor.init((ByteBuffer) inner.buffer, entryAddr + entryOffset);
        }

        return accessor;
    }

    /**
     * The parameter index shadows the entry index field; the result is 0 when slot 16 is absent.
     */
    public final int getCodepoint(int index) {
        TableBase inner = getRoot();
        final int offset = inner.fieldOffset(16);
        if (offset == 0) return 0;

        return ((ByteBuffer) inner.buffer).getInt(
                (((ByteBuffer) inner.buffer).getInt(offset + inner.tablePos) + offset + inner.tablePos + 4) + index * 4
        );
    }

    public final int getCodepointCount() {
        TableBase inner = getRoot();
        final int offset = inner.fieldOffset(16);
        if (offset == 0) return 0;

        // The vector's first int is its element count.
        return ((ByteBuffer) inner.buffer).getInt(
                offset + inner.tablePos + ((ByteBuffer) inner.buffer).getInt(offset + inner.tablePos)
        );
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString());

        TableBase inner = getRoot();
        int offset = inner.fieldOffset(4);
        builder.append(", id:");
        builder.append(Integer.toHexString(offset != 0 ? ((ByteBuffer) inner.buffer).getInt(offset + inner.tablePos) : 0));

        // add codepoints
        int length = getCodepointCount();
        builder.append(", codepoints:");
        // Each getCodepoint call runs getRoot again, rebinding the accessor once per element.
        for (int i = 0; i < length; i++) {
            builder.append(Integer.toHexString(getCodepoint(i)));
            builder.append(" ");
        }

        return builder.toString();
    }
}

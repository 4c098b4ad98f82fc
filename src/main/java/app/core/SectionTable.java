package app.core;

import java.nio.ByteBuffer;

/**
 * The info block of a sound archive: a window of the archive's data holding eight record lists
 * (sequences, sequence archives, banks, wave archives, players, groups, stream players, streams),
 * each read into one of entries.
 */
public final class SectionTable {
    public final ArchiveReader archive;
    public final int offset;
    public final int length;
    public final int alignment;
    public Holder2[] entries;

    public SectionTable(ArchiveReader archive, int offset, int length, int alignment) {
        this.archive = archive;
        this.offset = offset;
        this.length = length;
        this.alignment = alignment;
    }

    /** A little-endian view of the block alone, position 0 at its start. */
    public final ByteBuffer openBuffer() {
        ByteBuffer buffer = this.archive.littleEndianBuffer();
        buffer.position(this.offset);
        ByteBuffer slice = buffer.slice();
        slice.limit(Math.min(this.length, slice.capacity()));
        slice.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        return slice;
    }
}

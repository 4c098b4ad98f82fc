package app.core;

import java.nio.ByteBuffer;

/**
 * A NARC archive inside the ROM: a header, a BTAF table of (start, end) offsets, a BTNF name
 * table that is skipped, and the GMIF data the offsets point into. Entry i is handed out as a
 * slice of the ROM. getEntry, readBlock and readEntry all give entry i.
 */
public final class Archive {
    public final BufferSlice source;
    public final int count;
    public final int[] starts;
    public final int[] ends;
    /** Offset of the first data byte, from the start of the archive. */
    public final int dataOffset;

    public Archive(BufferSlice source) {
        this.source = source;
        ByteBuffer buffer = source.getBuffer();
        int headerSize = buffer.getShort(12) & 0xFFFF;
        int position = headerSize;
        // BTAF: magic, section size, file count, two reserved bytes, then the offset pairs
        int btafSize = buffer.getInt(position + 4);
        this.count = buffer.getShort(position + 8) & 0xFFFF;
        this.starts = new int[this.count];
        this.ends = new int[this.count];
        for (int i = 0; i < this.count; i++) {
            this.starts[i] = buffer.getInt(position + 12 + i * 8);
            this.ends[i] = buffer.getInt(position + 16 + i * 8);
        }
        position += btafSize;
        // BTNF: skipped whole
        position += buffer.getInt(position + 4);
        // GMIF: magic and section size, then the data
        this.dataOffset = position + 8;
    }

    public final BufferSlice getEntry(int index) {
        if (index < 0 || index >= this.count) {
            throw new IndexOutOfBoundsException("Archive entry " + index + " of " + this.count);
        }
        int offset = this.source.offset + this.dataOffset + this.starts[index];
        return new BufferSlice(this.source.source, this.source.name + "/" + index, offset, this.ends[index] - this.starts[index], (short) index);
    }

    public final BufferSlice readBlock(int index) {
        return this.getEntry(index);
    }

    public final BufferSlice readEntry(int index) {
        return this.getEntry(index);
    }

    public final BufferSlice entry(int index) {
        return this.getEntry(index);
    }

    public final BufferSlice readSlice(int index) {
        return this.getEntry(index);
    }
}

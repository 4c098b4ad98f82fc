/*
 * Parses a little-endian binary archive held in a buffer slice. The constructor checks a header
 * magic number and reads the offsets and lengths of a name table, a section table, a glyph table
 * and a trailer. It then builds the section table's eight entries, each from its own offset and
 * with its own factory. Names are loaded lazily: getName parses the name table on its first call
 * and keeps it in nameTable, so later calls only index into it. Every parse goes through
 * littleEndianBuffer, which returns a separate view starting at position 0, so the shared data
 * buffer's position and byte order are never changed.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ArchiveReader
{
    public final ByteBuffer data;
    public final TileImage reader;
    public final SectionTable dataSection;
    public final int nameTableOffset;
    public final int nameTableLength;
    public final int trailerOffset;
    public final int glyphTableOffset;
    /**
     * Stays null until the first getName call on an archive with a non-zero nameTableLength, which
     * builds and stores the table.
     */
    public NameTable nameTable;
    public final ActivityHolder indexCache;
    
    public ArchiveReader(final BufferSlice slice) {
        super();
        this.nameTable = null;
        this.indexCache = new ActivityHolder(29);
        this.data = slice.buildBuffer(false);
        final ByteBuffer littleEndianBuffer = this.littleEndianBuffer();
        final int magic = littleEndianBuffer.getInt();
        // The header fields after the magic are read and thrown away: 2+2+4+2+2 bytes, so the
        // cursor reaches the offset fields 16 bytes into the header.
        littleEndianBuffer.getShort();
        littleEndianBuffer.getShort();
        littleEndianBuffer.getInt();
        littleEndianBuffer.getShort();
        littleEndianBuffer.getShort();
        // A wrong magic makes the constructor throw a RuntimeException that reports both values,
        // so no half-parsed reader is ever returned.
        if (magic != 1413563475) {
            throw new RuntimeException(DuelUtils.formatPair("Header magic mismatch = ", magic, " vs expected ", 1413563475));
        }
        this.nameTableOffset = littleEndianBuffer.getInt();
        this.nameTableLength = littleEndianBuffer.getInt();
        final int sectionOffset = littleEndianBuffer.getInt();
        final int sectionLength = littleEndianBuffer.getInt();
        this.glyphTableOffset = littleEndianBuffer.getInt();
        littleEndianBuffer.getInt();
        this.trailerOffset = littleEndianBuffer.getInt();
        littleEndianBuffer.getInt();
        // Skips four unused ints. The cursor is then moved to sectionOffset, but the section
        // itself is read through the separate buffer that SectionTable.openBuffer returns.
        littleEndianBuffer.position(littleEndianBuffer.position() + 4 * 4);
        littleEndianBuffer.position(sectionOffset);
        final SectionTable section = new SectionTable(this, sectionOffset, sectionLength, 4);
        final ByteBuffer sectionBuffer = section.openBuffer();
        // Section layout: a 4-byte tag, one int, eight entry offsets, then 24 skipped bytes.
        final byte[] array = new byte[4];
        sectionBuffer.get(array);
        sectionBuffer.getInt();
        final int[] offsets = new int[8];
        for (int i = 0; i < 8; ++i) {
            offsets[i] = sectionBuffer.getInt();
        }
        sectionBuffer.position(sectionBuffer.position() + 24);
        // Factory j goes with entry j, so the ids 15 to 22 map in order onto entries 0 to 7.
        final Marker53[] factories = { new MultiTypeFactory(15), new MultiTypeFactory(16), new MultiTypeFactory(17), new MultiTypeFactory(18), new MultiTypeFactory(19), new MultiTypeFactory(20), new MultiTypeFactory(21), new MultiTypeFactory(22) };
        section.entries = new Holder2[8];
        for (int j = 0; j < 8; ++j) {
            // Each entry is reached by an absolute offset from the offset table, so entries can
            // lie anywhere in the section, in any order.
            sectionBuffer.position(offsets[j]);
            section.entries[j] = new Holder2(sectionBuffer, factories[j]);
        }
        this.dataSection = section;
        // TileImage is built only after dataSection is assigned, so the reader passed to it
        // already holds its section table.
        this.reader = new TileImage(this);
        littleEndianBuffer.position(this.trailerOffset);
        // Trailer layout: 4 bytes copied into a new array, then a length and an offset. All three
        // go into indexCache's payload, which is cast to ByteSlice; the cast throws
        // ClassCastException if the payload is some other type.
        littleEndianBuffer.get(((ByteSlice) this.indexCache.payload).data = new byte[4]);
        ((ByteSlice) this.indexCache.payload).length = littleEndianBuffer.getInt();
        ((ByteSlice) this.indexCache.payload).offset = littleEndianBuffer.getInt();
        littleEndianBuffer.position(littleEndianBuffer.position() + 4);
    }
    
    /**
     * Returns "--" when the archive has no name table or n is outside the name array. Otherwise it
     * returns the string at index n of table 0.
     */
    public final String getName(final int n) {
        if (this.nameTable == null) {
            if (this.nameTableLength == 0) {
                return "--";
            }
            final NameTable table = new NameTable(this, this.nameTableOffset, this.nameTableLength, 4);
            final ByteBuffer tableBuffer = table.openBuffer();
            final byte[] array = new byte[4];
            tableBuffer.get(array);
            tableBuffer.getInt();
            final int offset1 = tableBuffer.getInt();
            final int offset2 = tableBuffer.getInt();
            final int offset3 = tableBuffer.getInt();
            final int offset4 = tableBuffer.getInt();
            final int offset5 = tableBuffer.getInt();
            final int offset6 = tableBuffer.getInt();
            final int offset7 = tableBuffer.getInt();
            final int offset8 = tableBuffer.getInt();
            // The name table header mirrors the section header: a 4-byte tag, one int, eight
            // offsets and 24 skipped bytes.
            tableBuffer.position(tableBuffer.position() + 24);
            table.tables = new DataHolder[8];
            final int[] offsets = { offset1, offset2, offset3, offset4, offset5, offset6, offset7, offset8 };
            for (int i = 0; i < 8; ++i) {
                tableBuffer.position(offsets[i]);
                // Table 1 has its own layout: a count, then count pairs of name and child offsets.
                // All the pairs are read before any seek happens, because each seek below moves
                // the cursor away from the pair list.
                if (i == 1) {
                    final DataHolder[] tables = table.tables;
                    final LayoutNodeArray nodes = new LayoutNodeArray(0);
                    final int count = tableBuffer.getInt();
                    final int[] nameOffsets = new int[count];
                    final int[] childOffsets = new int[count];
                    nodes.value = new String[count];
                    nodes.children = new DataHolder[count];
                    for (int j = 0; j < count; ++j) {
                        nameOffsets[j] = tableBuffer.getInt();
                        childOffsets[j] = tableBuffer.getInt();
                    }
                    for (int k = 0; k < count; ++k) {
                        // A zero name offset gets a name built from "SEQARC_" and the index k
                        // instead of a string read from the archive.
                        if (nameOffsets[k] != 0) {
                            final StringBuilder sb = new StringBuilder();
                            tableBuffer.position(nameOffsets[k]);
                            char c;
                            // Reads bytes up to a NUL terminator and casts each one to a char. The
                            // result is trimmed before it is stored.
                            while ((c = (char)tableBuffer.get()) != '\0') {
                                sb.append(c);
                            }
                            ((String[])nodes.value)[k] = sb.toString().trim();
                        }
                        else {
                            ((String[])nodes.value)[k] = ViewUtils3.concatWithInt("SEQARC_", k);
                        }
                        final int childOffset = childOffsets[k];
                        // A zero child offset gets an empty DataHolder(0) instead of one parsed
                        // from the buffer.
                        if (childOffset == 0) {
                            nodes.children[k] = new DataHolder(0);
                        }
                        else {
                            tableBuffer.position(childOffset);
                            nodes.children[k] = new DataHolder(tableBuffer, 0);
                        }
                    }
                    tables[i] = nodes;
                }
                else {
                    table.tables[i] = new DataHolder(tableBuffer, 0);
                }
            }
            this.nameTable = table;
        }
        // Only table 0's value, used as a String array, serves lookups. For example, with 5 names,
        // n = 5 or n = -1 both return "--".
        if (n < 0 || n >= ((String[])this.nameTable.tables[0].value).length) {
            return "--";
        }
        return ((String[])this.nameTable.tables[0].value)[n];
    }
    
    /**
     * The duplicate shares content with data but has its own position and byte order. Resetting it
     * to 0 lets callers use offsets measured from the start of the archive.
     */
    public final ByteBuffer littleEndianBuffer() {
        final ByteBuffer duplicate = this.data.duplicate();
        duplicate.order(ByteOrder.LITTLE_ENDIAN);
        duplicate.position(0);
        return duplicate;
    }
}

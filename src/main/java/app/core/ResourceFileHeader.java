package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The common header of the ROM's packed resource files: a four-byte tag, a byte-order mark, a
 * version, the file size, the header size and the number of sections, followed by the offset of
 * each section from the start of the file. valid says whether the tag was the expected one.
 */
public class ResourceFileHeader {
    public final int magic;
    public final boolean valid;
    public final int version;
    public final int fileSize;
    public final int headerSize;
    public final int count;
    public final int[] offsets;

    /** Reads the header at the buffer's position, little-endian. */
    public ResourceFileHeader(ByteBuffer buffer, int expectedMagic) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.magic = buffer.getInt();
        this.valid = this.magic == expectedMagic;
        // The byte-order mark is 0xFEFF in file order.
        buffer.getShort();
        this.version = buffer.getShort() & 0xFFFF;
        this.fileSize = buffer.getInt();
        this.headerSize = buffer.getShort() & 0xFFFF;
        this.count = this.valid ? buffer.getShort() & 0xFFFF : 0;
        if (!this.valid) {
            buffer.getShort();
        }
        this.offsets = new int[this.count];
        for (int i = 0; i < this.count; i++) {
            this.offsets[i] = buffer.getInt();
        }
    }
}

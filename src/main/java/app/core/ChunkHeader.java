/*
 * Parses a fixed 16-byte chunk header from a ByteBuffer at its current position, in the buffer's
 * own byte order, and lets callers reject a header whose leading int differs from an expected
 * magic value.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ChunkHeader {

    public final int magic;
    public final int count;
    public final short flagsA;
    public final short flagsB;

    public ChunkHeader(ByteBuffer buffer) {
        this.magic = buffer.getInt();
        // These two shorts are read only to move past them, so count is taken from byte offset 8
        // of the header.
        buffer.getShort(); //unused
        buffer.getShort(); //unused
        this.count = buffer.getInt();
        this.flagsA = buffer.getShort();
        this.flagsB = buffer.getShort();
    }

    public final void checkMagic(int expected) {
        int actual = this.magic;
        if (actual != expected) {
            throw new RuntimeException("Header magic mismatch = " + actual + " vs expected " + expected);
        }
    }
}

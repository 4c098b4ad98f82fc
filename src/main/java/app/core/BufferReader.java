package app.core;

import java.nio.ByteBuffer;

/**
 * Reads the arrays of a binary data file (break tables and the like) from a buffer.
 */
public final class BufferReader {

    /** Moves past count bytes, such as the padding after an odd-length block. */
    public static void skipBytes(ByteBuffer buffer, int count) {
        if (count > 0) {
            buffer.position(buffer.position() + count);
        }
    }

    /** Reads count 16-bit chars, then moves past skip more bytes. */
    public static char[] readChars(ByteBuffer buffer, int count, int skip) {
        char[] chars = new char[count];
        buffer.asCharBuffer().get(chars);
        skipBytes(buffer, count * 2 + skip);
        return chars;
    }
}

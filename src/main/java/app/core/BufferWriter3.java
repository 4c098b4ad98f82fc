/*
 * Static helpers for writing values into a ByteBuffer, plus constructors that pass an access mode
 * or an int to OpcodeBase. Strings are written as two-byte chars ending in a '\0' char, and a null
 * string writes only that terminator.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class BufferWriter3 extends OpcodeBase {
    public static void writeString(final String value, final ByteBuffer buffer) {
        if (value != null) {
            for (int i = 0, length = value.length(); i < length; ++i) {
                buffer.putChar(value.charAt(i));
            }
        }
        buffer.putChar('\0');
    }

    public BufferWriter3() {
        super(AccessMode.WRITE);
    }

    public static void writeBoolean(final boolean value, final ByteBuffer buffer) {
        // A boolean takes one byte: 1 for true and 0 for false.
        buffer.put((byte)(value ? 1 : 0));
    }

    public BufferWriter3(int bl) {
        super(bl);
    }
}

package app.core;

import java.nio.ByteBuffer;

/**
 * The header of a script file's first entry as TextSource.parseHeader reads it: format, row
 * length, element width in bits, the format-2 extras, the element count and the data slice.
 */
public final class TextHeader {
    public byte format;
    public int rowLength;
    public int bits;
    public int extra;
    public int extraByte;
    public int count;
    public ByteBuffer data;
}

package app.core;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;

/**
 * The shared tables of a resource file that windows (TextCursor) read: 32-bit values, 16-bit
 * units, and the remapping of 16-bit values at or above remapStart into a second pool that starts
 * at remapBase.
 */
public class TextBuffer {

    public ByteBuffer intTable;
    public CharBuffer charTable;
    public int remapStart = Integer.MAX_VALUE;
    public int remapBase;
}

/*
 * Exposes a byte pattern as a CharTrie whose characters are the pattern's bytes read as unsigned
 * values. The same byte array is handed to the superclass, wrapped in an ArrayCharSequence, and
 * also kept in bytes.
 */
package app.core;

public final class ByteCharSequence extends CharTrie {
    public final byte[] bytes;

    @Override
    public final int charAt(int n) {
        // Masking with 0xFF turns the signed byte into 0–255; a stored byte of -1, for example, is
        // returned as 255.
        return this.bytes[this.codePointIndex(n)] & 0xFF;
    }

    public ByteCharSequence(char[] map, byte[] patternBytes, int minLen, int patternLen, int packed) {
        super(map, new ArrayCharSequence(2, patternBytes), minLen, patternLen, packed);
        this.bytes = patternBytes;
    }
}

package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A code point table read from a binary file: a block index (BMP blocks of 64 code points, or of
 * 16 above the fast range, through three index levels) into a data array, with one value for all
 * code points from highStart on.
 */
public abstract class PropertyTable {

    public final char[] blockIndex;
    public final ArrayCharSequence data;
    public final int dataLength;
    public final int highStart;
    public final int index3NullOffset;
    public final int dataNullOffset;

    public PropertyTable(char[] index, ArrayCharSequence data, int highStart, int index3NullOffset, int dataNullOffset) {
        this.blockIndex = index;
        this.data = data;
        Object array = data.array;
        this.dataLength = array instanceof byte[] ? ((byte[]) array).length
                : array instanceof char[] ? ((char[]) array).length
                : array instanceof int[] ? ((int[]) array).length : 0;
        this.highStart = highStart;
        this.index3NullOffset = index3NullOffset;
        this.dataNullOffset = dataNullOffset;
    }

    /** Where a code point's value is in the data. */
    public abstract int codePointIndex(int c);

    /** A code point's value; subclasses read it from their data, under either name. */
    public int charAt(int c) {
        return mapCodePoint(c);
    }

    public int mapCodePoint(int c) {
        return 0;
    }

    /**
     * The data index of a code point above the table's direct range: type 1 for a table whose
     * whole BMP is direct, 2 for one where only code points below 0x1000 are.
     */
    public final int lookupSupplementary(int type, int c) {
        if (c >= highStart) {
            return dataLength - 2;
        }
        int i1 = c >> 14;
        i1 += type == 1 ? 1024 - 4 : 64;
        int i3Block = blockIndex[blockIndex[i1] + ((c >> 9) & 31)];
        int i3 = (c >> 4) & 31;
        int dataBlock;
        if ((i3Block & 0x8000) == 0) {
            dataBlock = blockIndex[i3Block + i3];
        } else {
            i3Block = (i3Block & 0x7fff) + (i3 & ~7) + (i3 >> 3);
            i3 &= 7;
            dataBlock = (blockIndex[i3Block++] << (2 + (2 * i3))) & 0x30000;
            dataBlock |= blockIndex[i3Block + i3];
        }
        return dataBlock + (c & 15);
    }

    /** Walks value ranges; a table read without range data reports none. */
    public boolean getRange(int start, Object filter, RangeCursor range) {
        return false;
    }

    /**
     * Reads a table from its binary form (signature "Tri3"). type 1 is a fast table and 2 a small
     * one, valueWidth 3 8-bit values; other kinds are not read by this program.
     */
    public static PropertyTable readTable(int type, int valueWidth, ByteBuffer bytes) {
        ByteOrder saved = bytes.order();
        try {
            int signature = bytes.getInt();
            if (signature == 0x33697254) {
                bytes.order(saved == ByteOrder.BIG_ENDIAN ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
            } else if (signature != 0x54726933) {
                throw new GameException("Buffer does not contain a serialized CodePointTrie");
            }
            int options = bytes.getChar();
            int indexLength = bytes.getChar();
            int dataLength = bytes.getChar();
            int index3NullOffset = bytes.getChar();
            int dataNullOffset = bytes.getChar();
            int shiftedHighStart = bytes.getChar();
            int actualType = (options >> 6) & 3;
            int actualWidth = options & 7;
            dataLength |= (options & 0xf000) << 4;
            dataNullOffset |= (options & 0xf00) << 8;
            int highStart = shiftedHighStart << 9;
            if (actualType + 1 != type || actualWidth != 2 || valueWidth != 3) {
                throw new GameException("CodePointTrie kind not supported");
            }
            char[] index = new char[indexLength];
            for (int i = 0; i < indexLength; i++) index[i] = bytes.getChar();
            byte[] data8 = new byte[dataLength];
            bytes.get(data8);
            ByteCharSequence table = new ByteCharSequence(index, data8, highStart, index3NullOffset, dataNullOffset);
            // A small table indexes only code points below 0x1000 directly.
            table.variant = actualType;
            return table;
        } finally {
            bytes.order(saved);
        }
    }
}

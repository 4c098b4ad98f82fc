package app.core;

/**
 * A lookup table from code points to values, kept as index blocks into data blocks, with one
 * value for everything from highStart up. Subclasses hold 16-bit or 32-bit data and give the
 * lookups; the range walks here use them.
 */
public abstract class CharCategoryTable {

    /** The mapping range walks apply to values when no other is given: none. */
    public static FileHandles handles;

    public int errorValue;
    public int initialValue;
    /** The first code point from which all values are the same. */
    public int highStart = 0x110000;
    /** Where that common value is. */
    public int highValueIndex;
    public int dataLength;
    /** How many index entries the table has. */
    public int indexLength;
    public int nullDataBlock = -1;
    public int nullIndexBlock = -1;

    // Lookups: each subclass gives some; the rest fall back on them.

    public int getValue(int codePoint) {
        return getValueForCodePoint(codePoint);
    }

    public int getValueForCodePoint(int codePoint) {
        return initialValue;
    }

    public int getFromChar(char c) {
        return getValueForChar(c);
    }

    public int getValueForChar(char c) {
        return getValue(c);
    }

    /** The last code point from start on whose value is value. */
    public int findRangeEnd(int start, int value) {
        return findPrevIndex(start, value);
    }

    public int findPrevIndex(int start, int value) {
        int c = start;
        while (c < 0x10ffff && categoryAt(c + 1) == value) {
            c++;
        }
        return c;
    }

    /** The value of a code point. */
    public final int categoryAt(int codePoint) {
        return getValue(codePoint);
    }

    /** The value stored for a lead surrogate unit itself. */
    public final int categoryOf(char c) {
        return getFromChar(c);
    }

    public final int rangeEnd(int start, int value) {
        return findRangeEnd(start, value);
    }
}

package app.core;

/**
 * Unicode character properties kept outside the general-category table: the property vector
 * words of each code point, where each property's values start, and the code point lists some
 * properties are defined by. Without loaded property data every vector word is 0.
 */
public class ClassTable {

    public static final ClassTable INSTANCE = new ClassTable();
    public static final ClassTable DEFAULT = INSTANCE;
    public static final ClassTable store = INSTANCE;

    /** ID_Compat_Math_Continue, as [start, limit) pairs. */
    public static final int[] LEADING_CODES = {
        0x00B2, 0x00B4, 0x00B9, 0x00BA, 0x2070, 0x2071, 0x2074, 0x207F, 0x2080, 0x208F};
    public static final int[] ranges = LEADING_CODES;
    /** ID_Compat_Math_Start, single code points. */
    public static final int[] PAIRS = {
        0x2202, 0x2207, 0x221E, 0x1D6C1, 0x1D6DB, 0x1D6FB, 0x1D715, 0x1D735, 0x1D74F, 0x1D76F, 0x1D789,
        0x1D7A9, 0x1D7C3};
    public static final int[] codePoints = PAIRS;
    /** Modifier_Combining_Mark, as [start, limit) pairs. */
    public static final int[] INCLUSION_INDICES = {
        0x0654, 0x0656, 0x0658, 0x0659, 0x06DC, 0x06DD, 0x06E3, 0x06E4, 0x06E7, 0x06E9, 0x08CA, 0x08CC,
        0x08CD, 0x08D0, 0x08D3, 0x08D4, 0x08F3, 0x08F4};
    /** Hangul syllable type by grapheme cluster break value. */
    public static final int[] mappedValues = {0, 0, 0, 0, 1, 0, 4, 5, 3, 2};
    /** The identifier type masks, by type number. */
    public static final int[] PACKED_MASKS = new int[12];

    /** The script lists of code points with several scripts. */
    public char[] chars = new char[0];
    /** The category values beyond the directly stored ones. */
    public int[] categories = new int[0];
    /** The trie of property vector indexes. */
    public PropertyTable lookup = new PropertyTable(new char[0], new ArrayCharSequence(0, new char[0]), 0, 0, 0) {
        @Override
        public int codePointIndex(int c) {
            return 0;
        }
    };
    /** The trie of main property words (numeric type from bit 6 up). */
    public PropertyTable valueTable = new PropertyTable(new char[0], new ArrayCharSequence(0, new char[0]), 0, 0, 0) {
        @Override
        public int codePointIndex(int c) {
            return 0;
        }
    };
    /** The block of each run of 16 code points, looked up by code point / 16. */
    public PropertyTable coarseTable = valueTable;
    /** The maximum values words of the property data: script in the low 10 bits, then the rest. */
    public int propertyLimits;
    public int extraPropertyLimits;
    /** Vector words 0 and 2 of the code point last read. */
    public int word0;
    public int word2;

    /** A word of a code point's property vector. */
    public int lookup(int codePoint, int column) {
        return 0;
    }

    public int readWord(int codePoint, int column) {
        return lookup(codePoint, column);
    }

    public int wordAt(int codePoint, int column) {
        return lookup(codePoint, column);
    }

    public int getPackedProperties(int codePoint, int column) {
        return lookup(codePoint, column);
    }

    /** A code point's value of a property kept in its vector words; 0 without data. */
    public int lookupValue(int codePoint) {
        return 0;
    }

    /** The numeric type slot of a code point. */
    public int slotOf(int codePoint) {
        return 0;
    }

    /** Which data source a property comes from. */
    public int rangeOf(int property) {
        return 0;
    }

    /** Adds where the main property values change; 0 starts the first range. */
    public void addBasic(CharClass set) {
        set.add(0);
    }

    /** Adds where the property vector values change. */
    public void addExtended(CharClass set) {
        set.add(0);
    }
}

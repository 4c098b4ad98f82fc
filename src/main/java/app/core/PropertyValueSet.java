package app.core;

import java.nio.ByteBuffer;

/**
 * Normalization data: for each code point, whether text containing it is already normalized, its
 * combining class and its decomposition. A set that holds no data (nothing loaded) counts every
 * code point as normalized and unchanged, so text passes through as it is.
 */
public class PropertyValueSet {

    /** The filter a range walk over the raw values uses: none. */
    public static final Object NO_VALUES = null;
    /** The value of a code point that needs no change. */
    public static final int INERT = 1;

    /** Code points below this need no lookup: they are normalized as they are. */
    public int asciiLimit = 0x110000;
    /** Code points below this have combining class 0. */
    public int minClassCodePoint = 0x110000;
    /** Value bounds between which code points decompose or compose. */
    public int minIndex = 0x10000;
    public int maxIndex = 0x10000;
    public int lowBound = 0x10000;
    public int highBound = 0x10000;
    /** The per-code-point values. */
    public PropertyTable lookup = new PropertyTable(new char[0], new ArrayCharSequence(0, new char[0]), 0, 0, 0) {
        @Override
        public int codePointIndex(int c) {
            return 0;
        }
    };
    /** What classifies code points; this set itself. */
    public final PropertyValueSet classifier = this;
    /** The data's bytes, once loaded. */
    public ByteBuffer source;

    /** Keeps the data file's bytes; an unreadable file leaves the set without data. */
    public void load(ByteBuffer bytes) {
        this.source = bytes;
    }

    public void ensureLoaded() {
    }

    /** Adds where the normalization values change; without data, 0 starts the only range. */
    public void addValues(CharClass set) {
        set.add(0);
    }

    public int classify(int codePoint) {
        return INERT;
    }

    public int lookup(int codePoint) {
        return INERT;
    }

    public int getValue(int codePoint) {
        return INERT;
    }

    /** The packed canonical combining classes (lead above the low 8 bits, trail below); 0 without data. */
    public int packedAt(int codePoint) {
        return 0;
    }

    public int rowOf(int codePoint) {
        return codePoint;
    }

    /** The combining class a value gives: 0 without data. */
    public static int classOf(int value) {
        return 0;
    }

    /** The break class a value gives: 0 without data. */
    public int breakClass(int value) {
        return 0;
    }

    public int lookupClass(int value) {
        return 0;
    }

    public int widthOf(int codePoint) {
        return 0;
    }

    public boolean hasEntry(int value) {
        return false;
    }

    public boolean isSpecial(int value) {
        return false;
    }

    public boolean isStop(int value) {
        return value == INERT;
    }

    public boolean isStartClass(int value) {
        return true;
    }

    public boolean isStopClass(int value) {
        return true;
    }

    public boolean isSpaceClass(int codePoint) {
        return true;
    }

    /** The decomposition of a code point, or null when it has none. */
    public String expand(int codePoint) {
        return null;
    }

    /** Where the normalized prefix of the text ends: all of it without data. */
    public int findSplit(int start, int limit, CharSequence text) {
        return limit;
    }

    /** The normalized prefix's end, shifted left, with bit 0 set when a check is inconclusive. */
    public int scan(CharSequence text, int limit, boolean onlyContiguous) {
        return limit << 1;
    }

    /** Writes the normalized text from start to limit; true when it was normalized already. */
    public boolean escapeInto(CharSequence text, int start, int limit, boolean doNormalize, LineBreakAppender out) {
        if (out != null) out.append(text, start, limit);
        return true;
    }

    /** Writes the normalized text from start to limit; returns where it stopped. */
    public int escapeLatin(CharSequence text, int start, int limit, LineBreakAppender out) {
        escapeInto(text, start, limit, true, out);
        return limit;
    }

    public int escapeWords(CharSequence text, int start, int limit, LineBreakAppender out) {
        escapeInto(text, start, limit, true, out);
        return limit;
    }
}

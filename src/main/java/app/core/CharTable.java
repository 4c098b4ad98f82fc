package app.core;

/**
 * The collation value (a 32-bit mapping word) of each char in the base data. Without loaded
 * collation data every char maps to the fallback word (0xC0), which defers to the root order.
 */
public final class CharTable {

    public static final int FALLBACK = 0xc0;

    private CharTable() {
    }

    public static int lookup(char c) {
        return FALLBACK;
    }
}

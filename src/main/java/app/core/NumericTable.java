package app.core;

/**
 * Bidirectional-text properties of code points (class, mirroring, joining type and group): a
 * value table, index bounds, mirror code points and joining group tables. Without loaded bidi
 * data every code point has value 0 (left-to-right, not mirrored, not joining).
 */
public final class NumericTable {

    public static final NumericTable INSTANCE = new NumericTable();
    public static final NumericTable instance = INSTANCE;

    /** The per-code-point values. */
    public final TrieCharProperty trie = new TrieCharProperty();
    /** Reads the values; the table itself. */
    public final NumericTable reader = this;
    /** The data's index block: counts and bounds of the parts below. */
    public final int[] ranges = new int[16];
    public final int[] bounds = ranges;
    /** Mirror pairs: code point in the low 21 bits, index of the mirror above. */
    public final int[] codes = new int[0];
    /** Joining groups of the two joining ranges. */
    public final byte[] flags = new byte[0];
    public final byte[] primary = new byte[0];
    public final byte[] secondary = new byte[0];
    public final byte[] altFlags = secondary;

    private NumericTable() {
        trie.table = new char[2048 + 32 + 64];
        trie.highStart = 0;
        trie.highValueIndex = 0;
    }

    public int readAt(int codePoint) {
        return trie.getValue(codePoint);
    }
}

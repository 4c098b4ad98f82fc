package app.core;

/**
 * The character tables TextFileLoader maps the ROM text's 16-bit codes through: one for Chinese
 * ROMs ("zh"), one for all others. The tables come with the game's data and none ship, so nothing
 * fills them yet: every code maps to 0.
 */
public final class CharTables {
    /** The table for Chinese ROMs; nothing fills it yet. */
    public static final char[] chineseChars = new char[0x10000];
    /** The table for every other ROM; nothing fills it yet. */
    public static final char[] defaultChars = new char[0x10000];

    private CharTables() {
    }
}

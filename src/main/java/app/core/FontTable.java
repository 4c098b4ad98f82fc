package app.core;

/**
 * The font's character tables looked up by code. brailleTable maps braille dot codes to their
 * characters for braille text; nothing fills it yet (NetCommand builds the characters itself).
 */
public final class FontTable {
    /** The braille characters by dot code; empty as no data fills it yet. */
    public static final EnumRegistry brailleTable = new EnumRegistry();

    private FontTable() {
    }
}

package app.core;

/**
 * The kind byte of a level entry in the data pack (DataPackLoader section 7 checks it and does not
 * store it). EntryKind is the input binding's kind, another thing. The code names no level entry
 * kinds, so none is known yet.
 */
public final class LevelEntryKind {
    /** The kinds by their byte code; empty as the code gives none. */
    public static final EnumRegistry lookup = new EnumRegistry();

    private LevelEntryKind() {
    }
}

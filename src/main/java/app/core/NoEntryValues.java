package app.core;

/**
 * The values the primitive hash sets and maps store in slots that hold no entry.
 */
public final class NoEntryValues {
    public static final byte DEFAULT_BYTE = 0;
    public static final byte DEFAULT_VALUE = 0;
    public static final short NO_ENTRY_SHORT = 0;
    public static final short NO_ENTRY = 0;
    public static final int NO_ENTRY_VALUE = 0;
    public static final long DEFAULT_EMPTY_KEY = 0L;
}

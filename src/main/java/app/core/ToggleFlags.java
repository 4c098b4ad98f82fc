package app.core;

/**
 * The on/off bits of a ToggleHolder's toggles, bit n for toggle n; kept while the client runs.
 */
public final class ToggleFlags {
    public static byte bits;
}

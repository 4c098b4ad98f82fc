package app.core;

/**
 * The two kinds EnumIndexMaps.INDEX_TO_MUTEX tells apart, by index.
 */
public enum Mutex2 {
    FIRST,
    SECOND;

    public static final Mutex2[] VALUES = values();

    /** The kind's position in VALUES, as the switch table takes it. */
    public final int index = ordinal();
}

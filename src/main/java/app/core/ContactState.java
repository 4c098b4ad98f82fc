package app.core;

/**
 * The three states ValueIndexMaps.INDEX_TO_ADD_CONTACT tells apart, by index.
 */
public enum ContactState {
    FIRST,
    SECOND,
    THIRD;

    public static final ContactState[] VALUES = values();

    /** The state's position in VALUES, as the switch table takes it. */
    public final int index = ordinal();
}

package app.core;

/**
 * What an input binding listens to on a controller: a button, or one direction of an axis.
 */
public enum EntryKind {
    BUTTON,
    AXIS;

    /** The kinds in declaration order. */
    public static final EntryKind[] ALL = values();
}

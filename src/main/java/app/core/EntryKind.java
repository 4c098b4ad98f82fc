package app.core;

/**
 * What an input binding listens to on a controller: a button, or one direction of an axis.
 */
public enum EntryKind {
    BUTTON,
    AXIS;

    /** The kind's index, as the switch tables (SwitchMaps.entryKindOrdinals) take it. */
    public final int kind = ordinal();

    /** The kinds in declaration order. */
    public static final EntryKind[] ALL = values();
}

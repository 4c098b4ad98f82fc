package app.core;

/**
 * Which item sprites follow the calendar: the ids 500-599 and 600-699 flagged here show the
 * current month's frame instead of their own. The tables come with the game's data.
 */
public final class MonthlySpriteFlags {
    /** Flags of the ids 500-599, indexed by id - 500. */
    public static final boolean[] monthly500 = new boolean[100];
    /** Flags of the ids 600-699, indexed by id - 600. */
    public static final boolean[] monthly600 = new boolean[100];
}

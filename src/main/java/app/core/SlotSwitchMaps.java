package app.core;

/**
 * The cases TileUpdate takes for a creature's window kind, by the kind's ordinal: 1 to 8 the
 * plain windows, 9 the back item window (whose emptying ticks the session), 10 the trade pool's
 * kind (WAIT, SlotPair3's pools), as ActionUpdater's map numbers the first nine. The kind of
 * case 11 is not known, so no kind maps to it (0). Kinds not listed stay 0.
 */
public abstract class SlotSwitchMaps {
    public static final int[] byCategory = new int[Flags.VALUES.length];

    static {
        byCategory[Flags.ACTIVE.ordinal] = 1;
        byCategory[Flags.PLAIN.ordinal] = 2;
        byCategory[Flags.BORDERED.ordinal] = 3;
        byCategory[Flags.IDLE.ordinal] = 4;
        byCategory[Flags.BOLD.ordinal] = 5;
        byCategory[Flags.HIDDEN.ordinal] = 6;
        byCategory[Flags.LEFT.ordinal] = 7;
        byCategory[Flags.RIGHT.ordinal] = 8;
        byCategory[Flags.BACK_ITEM.ordinal] = 9;
        byCategory[Flags.WAIT.ordinal] = 10;
    }
}

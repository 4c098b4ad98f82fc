package app.core;

/**
 * The case ArrayPayloadReader takes for a window kind, by the kind's ordinal: each case makes the
 * window whose own kind is the key (PLAIN 1, ACTIVE 2, IDLE 3, HIDDEN 4, BOLD 5, BORDERED 6,
 * LOOSE 7, FRONT 8, BACK_ITEM 9, LEFT 10, RIGHT 11). Kinds not listed stay 0.
 */
public abstract class ArrayTypeOrdinalMap {
    public static final int[] ordinalMap = new int[Flags.ALL.length];

    static {
        ordinalMap[Flags.PLAIN.ordinal] = 1;
        ordinalMap[Flags.ACTIVE.ordinal] = 2;
        ordinalMap[Flags.IDLE.ordinal] = 3;
        ordinalMap[Flags.HIDDEN.ordinal] = 4;
        ordinalMap[Flags.BOLD.ordinal] = 5;
        ordinalMap[Flags.BORDERED.ordinal] = 6;
        ordinalMap[Flags.LOOSE.ordinal] = 7;
        ordinalMap[Flags.FRONT.ordinal] = 8;
        ordinalMap[Flags.BACK_ITEM.ordinal] = 9;
        ordinalMap[Flags.LEFT.ordinal] = 10;
        ordinalMap[Flags.RIGHT.ordinal] = 11;
    }
}

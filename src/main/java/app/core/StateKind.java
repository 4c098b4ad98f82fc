package app.core;

/**
 * The kinds of state the switch tables tell apart (SwitchMaps, StateOrdinalMap, SwitchMapHolder2
 * and EnumSwitchMaps2 index them by ordinal; a StateQuery names one by its ordinal). Only PRIMARY,
 * the first, is named by the code; the others are known by their place, up to the twelve the
 * largest table fills.
 */
public enum StateKind {
    PRIMARY,
    KIND_1,
    KIND_2,
    KIND_3,
    KIND_4,
    KIND_5,
    KIND_6,
    KIND_7,
    KIND_8,
    KIND_9,
    KIND_10,
    KIND_11;

    public static final StateKind[] VALUES = values();
    public static final StateKind[] ALL = VALUES;

    public static StateKind[] copyValues() {
        return values();
    }
}

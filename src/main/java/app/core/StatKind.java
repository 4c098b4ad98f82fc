package app.core;

/**
 * The stats a battle screen tells apart (TypeSwitchMaps.statKindSwitch maps them by index): the
 * six monster stats and accuracy, in the order the switch table lists them.
 */
public enum StatKind {
    HP,
    ATTACK,
    DEFENSE,
    SPEED,
    SPECIAL_ATTACK,
    SPECIAL_DEFENSE,
    ACCURACY;

    public static final StatKind[] VALUES = values();

    /** The kind's position in VALUES, as the switch table takes it. */
    public final int index = ordinal();
}

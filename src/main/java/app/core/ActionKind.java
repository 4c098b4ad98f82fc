package app.core;

/**
 * The action kinds SwitchMaps2 and EnumSwitchMaps2 tell apart by position; the code names none of
 * them, so they go by their place, up to the ten the tables need. DEFAULT is the first.
 */
public enum ActionKind {
    KIND_0,
    KIND_1,
    KIND_2,
    KIND_3,
    KIND_4,
    KIND_5,
    KIND_6,
    KIND_7,
    KIND_8,
    KIND_9;

    public static final ActionKind DEFAULT = KIND_0;
}

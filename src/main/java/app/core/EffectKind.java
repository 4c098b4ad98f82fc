package app.core;

/**
 * The effect kinds TypeSwitchMaps.effectKindSwitch tells apart by position; the code names none
 * of them, so they go by their place, up to the eleven the table fills. DEFAULT is the first.
 */
public enum EffectKind {
    KIND_0,
    KIND_1,
    KIND_2,
    KIND_3,
    KIND_4,
    KIND_5,
    KIND_6,
    KIND_7,
    KIND_8,
    KIND_9,
    KIND_10;

    public static final EffectKind[] VALUES = values();

    public static final EffectKind DEFAULT = KIND_0;
}

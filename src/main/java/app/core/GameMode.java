package app.core;

/**
 * The modes GameModeSwitchMap.switchMap tells apart by position; the code names none of them, so they go
 * by their place, up to the nineteen the table needs. DEFAULT is the first.
 */
public enum GameMode {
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
    KIND_10,
    KIND_11,
    KIND_12,
    KIND_13,
    KIND_14,
    KIND_15,
    KIND_16,
    KIND_17,
    KIND_18;

    public static final GameMode[] VALUES = values();

    public static final GameMode DEFAULT = KIND_0;
}

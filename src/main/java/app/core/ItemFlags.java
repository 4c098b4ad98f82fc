package app.core;

/**
 * The kinds ItemFlagsSwitchMap maps to its case numbers by ordinal. The code names none of them, so
 * they are known by their place, up to the twentieth the table fills.
 */
public enum ItemFlags {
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
    KIND_18,
    KIND_19;

    /** One flag per kind, read by ItemFlagsSwitchMap as it fills its table; nothing sets them yet. */
    public static final boolean[] flags = new boolean[values().length];
}

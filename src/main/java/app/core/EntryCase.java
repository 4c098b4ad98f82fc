package app.core;

/**
 * The entries SwitchMapHolder3 maps to cases 1 to 12 by position (the first has no case); the
 * code names none of them, so they go by their place, up to the thirteen the table needs. DEFAULT
 * is the first.
 */
public enum EntryCase {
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
    KIND_12;

    public static final EntryCase DEFAULT = KIND_0;
}

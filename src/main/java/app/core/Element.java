package app.core;

/**
 * The kinds ElementSwitchMap's table tells apart by ordinal; the code names none of them, so they
 * are known by their place, up to the five the table fills.
 */
public enum Element {
    KIND_0,
    KIND_1,
    KIND_2,
    KIND_3,
    KIND_4
}

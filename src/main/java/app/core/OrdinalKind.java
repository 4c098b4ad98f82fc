package app.core;

/**
 * The kinds OrdinalMapping's switch table is indexed by. The code names none of them, so they are
 * known by their place, up to the third the table fills.
 */
public enum OrdinalKind {
    KIND_0,
    KIND_1,
    KIND_2;

    public static final OrdinalKind[] VALUES = values();
}

package app.core;

/**
 * The kinds EnumOrdinalMaps.elementKindMap indexes by ordinal; the code names none of them, so
 * they are known by their place, up to the eighteen the table fills.
 */
public enum ElementKind {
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
    KIND_17
}

package app.core;

/**
 * The edge types EnumOrdinalMaps.edgeTypeMap indexes by ordinal; the code names none of them, so
 * they are known by their place, up to the four the table fills.
 */
public enum EdgeType {
    KIND_0,
    KIND_1,
    KIND_2,
    KIND_3
}

package app.core;

/**
 * The item kinds SwitchMaps2.itemKindOrdinals tells apart by position; the code names none of
 * them, so they go by their place, up to the five the table needs.
 */
public enum ItemKind {
    KIND_0,
    KIND_1,
    KIND_2,
    KIND_3,
    KIND_4;

    public static final ItemKind[] VALUES = values();
}

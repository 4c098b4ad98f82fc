package app.core;

/**
 * The enum VariantSwitchMap's tables index (four constants by position; the code names only
 * PRIMARY, the rest are named by position). Variant itself is the avatar sprite variant helper.
 */
public enum VariantKind {
    KIND_0,
    PRIMARY,
    KIND_2,
    KIND_3;

    /** All constants in order. */
    public static final VariantKind[] VALUES = values();
}

package app.core;

/** Alignment mode. */
public enum AlignMode {
    /**
     * Ordinals follow declaration order: FIT 0, TOP 1, BOTTOM 2.
     */
    FIT,
    TOP,
    BOTTOM
}

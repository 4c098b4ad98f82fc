package app.core;

/**
 * The quantity an item entry reports when it has no count of its own (SpriteAdapter). The code
 * gives no value for it, so it stays 0, unfilled.
 */
public final class ItemDefaults {
    /** The default quantity; unfilled. */
    public static int defaultQuantity;

    private ItemDefaults() {
    }

    public static int quantity() {
        return defaultQuantity;
    }
}

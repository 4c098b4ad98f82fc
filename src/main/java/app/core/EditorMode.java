package app.core;

/**
 * Whether the map editor's bookkeeping runs: the tile loader then keeps each texture's image and
 * palette indexes and its loader. Off unless something turns it on; the client does not.
 */
public final class EditorMode {
    public static boolean enabled;

    private EditorMode() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}

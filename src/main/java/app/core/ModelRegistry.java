package app.core;

/**
 * The maps drawn from a 3D model file (TileAnimation) that are loaded now, so they can be found and
 * released together.
 */
public final class ModelRegistry {
    public static final ModelRegistry INSTANCE = new ModelRegistry();
    public final ArrayBase maps = new ArrayBase();

    /** Adds a loaded model map; one already held is not added twice. */
    public final void register(TileAnimation map) {
        if (!this.maps.contains(map, true)) {
            this.maps.add(map);
        }
    }
}

package app.core;

/**
 * A map's 3D model file (data/maps/ID.pm3d) as loaded models: its layers, the first of them the
 * map's Tilemap, built with the given model cache. The .pm3d format is not read in this build,
 * so load leaves the holder without layers.
 */
public final class SpriteHolder {
    /** The log the map model loading (and its texture loader, MapModelTextureLoader) writes to. */
    public static final Logger2 logger = LoggerFactory.getLogger(SpriteHolder.class);

    public final ModelCache cache;
    /** The file's models, in file order. */
    public final ArrayBase layers = new ArrayBase();

    public SpriteHolder(ModelCache cache) {
        this.cache = cache;
    }

    /** Loads the models of file for the map that owns them; nothing is read in this build. */
    public final void load(AssetKey file, TileAnimation owner) {
    }
}

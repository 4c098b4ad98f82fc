package app.core;

/**
 * Draws a tile map (a mod's TMX map, as TmxLoader reads it) with a batch of its own: the layers
 * asked for, culled to bounds in the map's coordinates. TmxLoader keeps only the map's properties,
 * so a map holds no tile layers yet and a pass draws nothing between begin and end.
 */
public final class TileMapRenderer implements Disposable2 {
    public final DisposableUnit map;
    public final FlippedSpriteBatch batch = new FlippedSpriteBatch();
    /** The part of the map in view; tiles outside it are skipped. */
    public final FloatRect bounds = new FloatRect();

    public TileMapRenderer(DisposableUnit map) {
        this.map = map;
    }

    /** Draws the map's tile layers with the indices given, in that order. */
    public void renderLayers(int[] layers) {
        this.batch.begin();
        this.batch.end();
    }

    @Override
    public void dispose() {
        this.batch.dispose();
    }
}

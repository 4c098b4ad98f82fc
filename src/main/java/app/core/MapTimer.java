package app.core;

import java.util.Iterator;

/**
 * The map's light and tile-set caches: the block sets built for each pair of tile sets (keyed
 * secondary * 65536 + primary), the animated sub-tiles (keyed tile index * 65536 + tile set), and
 * the darkness the renderer sets from the time of day (0 full day, 255 full night).
 */
public final class MapTimer implements Disposable2 {
    public IntObjectMap tileSetCache = new IntObjectMap();
    public IntObjectMap animatedTiles = new IntObjectMap();
    public int lightLevel;
    public boolean underwater;

    /** Sets the darkness level and whether the map is under water. */
    public final void setLight(int level, boolean underwater) {
        this.lightLevel = level;
        this.underwater = underwater;
    }

    /** Drops the built block sets, releasing their atlas pages, so the next map builds them anew. */
    public final void reset() {
        synchronized (this.tileSetCache) {
            Iterator it = this.tileSetCache.iterator();
            while (it.hasNext()) {
                AtlasBuilder tileSet = (AtlasBuilder) it.next();
                if (tileSet != null && tileSet.atlas != null) {
                    tileSet.atlas.dispose();
                }
            }
            this.tileSetCache = new IntObjectMap();
        }
    }

    @Override
    public final void dispose() {
        reset();
    }
}

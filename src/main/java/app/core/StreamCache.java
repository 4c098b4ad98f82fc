package app.core;

/**
 * The model cache of storage slot 4. The layout of this slot's file is not shown anywhere in the
 * client, so load reports it not ready and models come from the archives instead; the stats are
 * kept for the slot like MappedCache's.
 */
public final class StreamCache extends BaseCache {
    public CacheStats inputStats;
    public CacheStats outputStats;
    public CacheStats seekStats;

    public StreamCache(byte type, int capacity) {
        super(type, capacity);
    }

    @Override
    public boolean load() {
        return false;
    }

    @Override
    public AnimModel loadSingle(int id, TextureOwner owner) {
        return null;
    }

    @Override
    public AnimModel loadTiered(Priority3 request, int category, int variant, TileListener listener) {
        return null;
    }
}

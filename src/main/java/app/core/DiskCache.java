package app.core;

/**
 * The model cache of storage slot 3. The layout of this slot's file is not shown anywhere in the
 * client, so load reports it not ready and models come from the archives instead; the stats are
 * kept for the slot like MappedCache's.
 */
public final class DiskCache extends BaseCache {
    public CacheStats headerStats;
    public CacheStats bodyStats;

    public DiskCache(byte type, int capacity) {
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

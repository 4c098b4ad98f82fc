package app.core;

import java.nio.ByteBuffer;

/**
 * A model cache file in one of the storage slots (type is the slot: 2, 3 or 4): prepare finds the
 * slot's file and loads its indexes once; the loads read models from it while it is ready.
 */
public abstract class BaseCache {
    public final byte type;
    /** The largest file the cache accepts, in bytes. */
    public final int capacity;
    public AssetKey source;
    public ByteBuffer buffer;
    public boolean ready;
    public boolean prepared;
    /** The job building this slot's file while the slot is not ready; null when there is none. */
    public CacheBuildJob location;

    public BaseCache(byte type, int capacity) {
        this.type = type;
        this.capacity = capacity;
    }

    /** Reads the file's indexes; true when the cache is ready. */
    public abstract boolean load();

    public abstract AnimModel loadSingle(int id, TextureOwner owner);

    public abstract AnimModel loadTiered(Priority3 request, int category, int variant, TileListener listener);

    public final boolean isPrepared() {
        return this.prepared;
    }

    /** Finds the slot's file and loads it; false when there is none or it does not load. */
    public final boolean prepare() {
        this.prepared = true;
        this.ready = false;
        if (this.source == null) {
            Object path = this.type == 2 ? AppState.prefs.slot2Path : this.type == 3 ? AppState.prefs.slot3Path : AppState.prefs.slot4Path;
            if (path == null) {
                return false;
            }
            this.source = new AssetKey(String.valueOf(path));
        }
        return this.source.exists() && this.load();
    }
}

package app.core;

/**
 * Counts one kind of cache access: how many were made, how many found their entry, and the bytes
 * they moved.
 */
public final class CacheStats {
    public long requests;
    public long hits;
    public long bytes;

    public final synchronized void record(boolean hit, long bytes) {
        this.requests++;
        if (hit) {
            this.hits++;
        }
        this.bytes += bytes;
    }
}

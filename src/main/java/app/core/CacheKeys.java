package app.core;

/**
 * The deflate settings a patch names for recompressing a range: level 1 to 9, strategy 0 to 2 and
 * nowrap (raw deflate). Equal settings are equal keys, so they index tables of known outputs.
 */
public final class CacheKeys {
    public final int level;
    public final int strategy;
    public final boolean nowrap;

    public CacheKeys(int level, int strategy, boolean nowrap) {
        this.level = level;
        this.strategy = strategy;
        this.nowrap = nowrap;
    }

    public static CacheKeys key(int level, int strategy, boolean nowrap) {
        return new CacheKeys(level, strategy, nowrap);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CacheKeys)) {
            return false;
        }
        CacheKeys that = (CacheKeys) other;
        return this.level == that.level && this.strategy == that.strategy && this.nowrap == that.nowrap;
    }

    @Override
    public int hashCode() {
        return (this.level * 31 + this.strategy) * 31 + (this.nowrap ? 1 : 0);
    }

    @Override
    public String toString() {
        return "level=" + this.level + ",strategy=" + this.strategy + ",nowrap=" + this.nowrap;
    }
}

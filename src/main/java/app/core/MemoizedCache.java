package app.core;

/**
 * Base for objects that keep one value, cache, handed in when they are made (a key, an id or a
 * state), and may compute a value from a key and an old value.
 */
public class MemoizedCache {
    public Object cache;

    public MemoizedCache() {
    }

    public MemoizedCache(Object cache) {
        this.cache = cache;
    }

    /** By default the old value stays. */
    public Object compute(Object key, Object value) {
        return value;
    }

    /**
     * Whether the entry is flagged, which gives it the higher price bound on the broker screen;
     * a plain entry is not, and nothing marks one yet.
     */
    public boolean isFlagged() {
        return false;
    }

    /** Whether the first length characters of text match; by default none do. */
    public boolean matchesAt(int length, CharSequence text) {
        return false;
    }
}

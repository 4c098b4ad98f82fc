package app.core;

/**
 * The iterator over an array map's keys (kind 0) or values (kind 1), or over an array set's
 * elements (kind 2), by position.
 */
public final class WeakRefIteratorImpl extends ArrayIndexIterator {
    public final int kind;
    public final Object source;

    public WeakRefIteratorImpl(ArrayMap2 map, int kind) {
        super(map.size);
        this.kind = kind;
        this.source = map;
    }

    public WeakRefIteratorImpl(IndexedSet set) {
        super(set.size);
        this.kind = 2;
        this.source = set;
    }
}

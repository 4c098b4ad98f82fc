/*
 * Keeps a map's entries in the superclass's parallel hash and key/value arrays, and layers the
 * java.util.Map views and bulk key operations over them. The entry, key and value views are
 * created on first request and cached in public fields, so later calls return the same object. The
 * copy constructor fills an empty map by copying both arrays in bulk, and otherwise inserts the
 * entries one by one.
 */
package app.core;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Array-backed map that exposes lazily created entry, key and value views.
 */
public final class ArrayMap2<K, V> extends SimpleArrayMap implements Map
{
    public EntrySetView entriesView;

    public SetAdapter keysView;

    public IndexedCollectionView valuesView;

    public ArrayMap2() {
    }

    /**
     * Create a new map with a given initial capacity.
     */
    public ArrayMap2(int capacity) {
        super(capacity);
    }

    public ArrayMap2(ArrayMap2<K, V> other) {
        super(0);

        if (other != null) {
            final int otherSize = other.size;
            // Grows the arrays before copying so both bulk copies fit.
            ensureCapacity(this.size + otherSize);
            if (this.size == 0) {
                if (otherSize > 0) {
                    ByteCopier.copyInts(0, 0, otherSize, other.hashes, this.hashes);
                    // The key/value array holds two slots per entry, so 3 entries copy 6 slots.
                    ByteCopier.copyObjects(0, 0, otherSize << 1, other.keysAndValues, this.keysAndValues);
                    this.size = otherSize;
                }
            } else {
                for (int i = 0; i < otherSize; i++) {
                    put(other.keyAt(i), other.valueAt(i));
                }
            }
        }
    }

    @Override
    public Set entrySet() {
        if (entriesView == null) entriesView = new EntrySetView(this, 0);
        return entriesView;
    }

    @Override
    public Set keySet() {
        if (keysView == null) keysView = new SetAdapter(0, this);
        return keysView;
    }

    @Override
    public Collection values() {
        if (valuesView == null) valuesView = new IndexedCollectionView(this);
        return valuesView;
    }

    @Override
    public void putAll(Map map) {
        int next = size;
        ensureCapacity(next + map.size());
        for (Entry e: (Set<Entry>) map.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    public final boolean removeAllKeys(Collection<?> keys) {
        int oldSize = size;
        for (Object k : keys) {
            remove(k);
        }
        // True only if at least one key was present; absent or repeated keys leave the size
        // unchanged.
        return oldSize != size;
    }

    public final boolean retainKeys(Collection<?> keys) {
        int oldSize = size;
        // Walks from the last index down, so a removal cannot shift an unchecked key past the
        // loop.
        for (int i = oldSize-1; i >= 0; i--) {
            if (!keys.contains(keyAt(i))) {
                removeAt(i);
            }
        }
        return oldSize != size;
    }

    /**
     * Stops at the first missing key; an empty collection yields true.
     */
    public final boolean containsAllKeys(Collection<?> keys) {
        for (Object k : keys) {
            if (!super.containsKey(k)) {
                return false;
            }
        }
        return true;
    }
}

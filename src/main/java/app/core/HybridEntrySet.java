/*
 * Presents a HybridMap's entries as a set with no storage of its own: iteration, size and clear go
 * to the owner, and add and remove become keyed calls on the map.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The entry view of a {@link HybridMap}: list entries first, then the overflow entries. Changes go
 * through to the map.
 */
public final class HybridEntrySet extends AbstractSet {
    public final HybridMap owner;

    public HybridEntrySet(HybridMap owner) {
        this.owner = owner;
    }

    @Override
    public final Iterator iterator() {
        return new ChainedEntryIterator(this.owner);
    }

    @Override
    public final int size() {
        return this.owner.size();
    }

    @Override
    public final boolean contains(Object o) {
        Map.Entry entry = (Map.Entry) o;
        Object value = this.owner.get(entry.getKey());
        Object other = entry.getValue();
        // A null from get means either an absent key or a stored null, so containsKey decides that
        // case; otherwise the two values must be equal.
        if (value == null && other == null) {
            return this.owner.containsKey(entry.getKey());
        }
        return value == other || (value != null && value.equals(other));
    }

    @Override
    public final boolean add(Object o) {
        // An entry whose key and value are already present adds nothing and returns false; the key
        // must be Comparable or the cast throws.
        if (this.contains(o)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        this.owner.insert((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public final boolean remove(Object o) {
        Map.Entry entry = (Map.Entry) o;
        // Only an entry whose value also matches removes its key.
        if (this.contains(entry)) {
            this.owner.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        this.owner.clear();
    }
}

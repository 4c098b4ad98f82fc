/*
 * Walks a LinkedArrayMap's shared key list by position, with the map's size as the bound; reset
 * sets hasNext, and remove rewinds the position so iteration carries on over the remaining keys.
 */
package app.core;

import java.util.NoSuchElementException;

/**
 * Iterates the keys of a {@link LinkedArrayMap} in insertion order; remove drops the key from both
 * the order list and the table.
 */
public final class OrderedKeyIterator extends NestedIterable {
    public final ArrayBase keys;

    public OrderedKeyIterator(LinkedArrayMap map) {
        super(map);
        this.keys = map.keyList;
    }

    @Override
    public final void reset() {
        // -1 means no key is removable until next is called.
        this.lastReturned = -1;
        this.index = 0;
        this.hasNext = this.table.size > 0;
    }

    @Override
    public final Object next() {
        if (!this.hasNext) {
            throw new NoSuchElementException();
        }
        if (!this.first) {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        }
        // The key is read by position from the key list, not from the table.
        Object key = this.keys.get(this.index);
        this.lastReturned = this.index;
        this.index++;
        this.hasNext = this.index < this.table.size;
        return key;
    }

    @Override
    public final void remove() {
        if (this.lastReturned < 0) {
            throw new IllegalStateException("next must be called before remove.");
        }
        ((LinkedArrayMap) this.table).removeAt(this.lastReturned);
        // Reading resumes at the removed position, so the next call reads whatever key now
        // occupies it; clearing lastReturned allows only one remove per next.
        this.index = this.lastReturned;
        this.lastReturned = -1;
    }
}

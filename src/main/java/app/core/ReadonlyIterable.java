/*
 * Iterates a fixed array through two ArrayIterators that are created lazily and share it, so a
 * loop does not allocate a new iterator.
 */
package app.core;

import java.util.Iterator;

public final class ReadonlyIterable implements Iterable {

    public ArrayIterator first;
    public final Object[] array;
    public ArrayIterator second;

    public ReadonlyIterable(Object[] items) {
        this.array = items;
    }

    // Hands out one of two reusable iterators, reset to the start
    @Override
    public final Iterator iterator() {
        ArrayIterator iterator = this.first;
        if (iterator == null) {
            Object[] items = this.array;
            iterator = new ArrayIterator(items);
            this.first = iterator;
            this.second = new ArrayIterator(items);
        }
        // If first's allowNested is false, first is reset, flagged and returned, and second is
        // unflagged. Otherwise second is reset and returned, and first is unflagged. With no other
        // change to the flags, calls alternate, so a third overlapping loop restarts an iterator
        // that is already in use.
        if (!iterator.allowNested) {
            iterator.index = 0;
            iterator.allowNested = true;
            this.second.allowNested = false;
            return iterator;
        }
        ArrayIterator other = this.second;
        other.index = 0;
        other.allowNested = true;
        iterator.allowNested = false;
        return other;
    }
}

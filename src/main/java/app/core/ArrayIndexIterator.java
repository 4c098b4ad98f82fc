/*
 * Iterates by index over a map's keys (kind 0), a map's values (kind 1) or an indexed set's
 * elements (any other kind). next returns the slot at index, then advances and allows one removal.
 * remove steps index back, deletes that slot from the source and shrinks size so hasNext stays in
 * range. Each remove must follow its own next.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks positions 0 to size-1 of an indexed source, and the casts below need the subclass to be a
 * WeakRefIteratorImpl.
 */
public abstract class ArrayIndexIterator implements Iterator {
    /**
     * Next position to read; starts at 0.
     */
    public int index;
    /**
     * Set by next and cleared by remove, so a second remove in a row throws.
     */
    public boolean canRemove;
    /**
     * Exclusive upper bound; lowered by remove to track the shrinking source.
     */
    public int size;

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // Steps back onto the slot just returned, so the successor that shifts into it is read
            // next: after next returns slot 2 (index 3), remove deletes slot 2, index becomes 2
            // and size drops from 5 to 4.
            this.index--;
            // every concrete iterator is a WeakRefIteratorImpl; its kind selects the backing storage
            WeakRefIteratorImpl iterator = (WeakRefIteratorImpl) this;
            switch (iterator.kind) {
                // Both map kinds delete the whole entry at that slot.
                case 0:
                    ((SimpleArrayMap) iterator.source).removeAt(this.index);
                    break;
                case 1:
                    ((SimpleArrayMap) iterator.source).removeAt(this.index);
                    break;
                default:
                    ((IndexedSet) iterator.source).removeAt(this.index);
                    break;
            }
            this.size--;
            this.canRemove = false;
        } else {
            throw new IllegalStateException("Call next() before removing an element.");
        }
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            WeakRefIteratorImpl iterator = (WeakRefIteratorImpl) this;
            Object next;
            switch (iterator.kind) {
                case 0:
                    next = ((SimpleArrayMap) iterator.source).keyAt(this.index);
                    break;
                case 1:
                    next = ((SimpleArrayMap) iterator.source).valueAt(this.index);
                    break;
                default:
                    // The set's backing array is read directly.
                    next = ((IndexedSet) iterator.source).elements[this.index];
                    break;
            }
            this.index++;
            this.canRemove = true;
            return next;
        } else {
            throw new NoSuchElementException();
        }
    }

    public ArrayIndexIterator(int length) {
        this.size = length;
    }
}

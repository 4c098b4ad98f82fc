/*
 * Iterates an OpenHashMap by returning one Pair again and again, refilled with the key and value
 * at the current slot. A caller must copy what it needs from the Pair before the next call. Both
 * next and hasNext throw while first is false, which marks a nested use of the iterator.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ReusableIterator extends MapIterator {
    public final Pair reusableEntry;

    public ReusableIterator(OpenHashMap map) {
        super(map);
        this.reusableEntry = new Pair();
    }

    @Override
    public Pair next() {
        if (!this.hasNext) {
            throw new NoSuchElementException();
        } else if (!this.first) {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        } else {
            OpenHashMap m = this.table;
            Object key = m.keys[this.index];
            this.reusableEntry.o = key;
            reusableEntry.v = m.values[index];
            // The slot just returned is recorded before advance moves index on to the next slot.
            this.lastReturned = this.index;
            this.advance();
            return this.reusableEntry;
        }
    }

    @Override
    public final boolean hasNext() {
        if (!this.first) {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        } else {
            return this.hasNext;
        }
    }

    @Override
    public final Iterator iterator() {
        // Returning itself lets a for-each loop use the iterator directly, from wherever it
        // currently stands.
        return this;
    }
}

/*
 * Walks a LongMap's entries using HashIterator's index bookkeeping. next() fills one shared
 * LongMapEntry, so a caller must copy the key and value before asking for the next entry.
 * iterator() returns this same object, which lets it drive a for-each loop. Both next() and
 * hasNext() throw while ready is false.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EntryIterator extends HashIterator implements Iterable, Iterator {
    public final LongMapEntry reusableEntry = new LongMapEntry();

    public EntryIterator(LongMap map) {
        super(map);
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public final Object next() {
        if (this.hasNext) {
            if (this.ready) {
                LongMap map = (LongMap) this.source;
                long[] keys = map.keys;
                int nextIndex = this.index;
                LongMapEntry entry = this.reusableEntry;
                // Index -1 is reported as key 0 paired with map.nullValue instead of being read
                // from the arrays.
                if (nextIndex == -1) {
                    entry.key = 0;
                    entry.value = map.nullValue;
                } else {
                    entry.key = keys[nextIndex];
                    entry.value = map.values[nextIndex];
                }

                // current keeps the returned slot before advance() moves index on.
                this.current = nextIndex;
                this.advance();
                return entry;
            } else {
                throw new GdxRuntimeException("#iterator() cannot be used nested.");
            }
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.ready) {
            return this.hasNext;
        } else {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        }
    }
}

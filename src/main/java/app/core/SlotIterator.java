/*
 * Iterates the values of an IntObjectMap by slot index; index -1 reads the map's nullValue field.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SlotIterator extends HashIterator implements Iterable, Iterator {
    public SlotIterator(IntObjectMap map) {
        super(map);
    }

    @Override
    public final boolean hasNext() {
        // Iteration is refused while the iterator is not ready, so a nested use is reported
        // instead of sharing state.
        if (ready) {
            return hasNext;
        } else {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        }
    }

    @Override
    public final Object next() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        if (ready) {
            // The slot is recorded as current before advance moves the index on.
            int nextIndex = this.index;
            IntObjectMap map = (IntObjectMap) this.source;
            Object value = nextIndex == -1 ? map.nullValue : map.values[nextIndex];
            this.current = nextIndex;
            advance();
            return value;
        }
        throw new GdxRuntimeException("#iterator() cannot be used nested.");
    }

    @Override
    public final Iterator iterator() {
        return this;
    }
}

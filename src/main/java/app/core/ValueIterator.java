package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the values of a LongMap, the null key's value first. It is reused, so only one
 * pass may run at a time.
 */
public final class ValueIterator extends HashIterator implements Iterable, Iterator {
    public ValueIterator(LongMap map) {
        super(map);
    }

    /** Returns itself, so the object supports only one pass. */
    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        if (this.ready) {
            return this.hasNext;
        }
        throw new GdxRuntimeException("#iterator() cannot be used nested.");
    }

    @Override
    public final Object next() {
        if (!this.hasNext) {
            throw new NoSuchElementException();
        }
        if (!this.ready) {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        }
        LongMap map = (LongMap) this.source;
        int nextIndex = this.index;
        Object value = nextIndex == -1 ? map.nullValue : map.values[nextIndex];
        this.current = nextIndex;
        this.advance();
        return value;
    }
}

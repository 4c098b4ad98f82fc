/*
 * Adapts two kinds of source to java.util.Iterator, picked by the constructor through state. In
 * state 0 the iterator walks a CodePointIterable by asking it to fill a shared RangeCursor,
 * starting just past the previous end. In state 1 it maps each element of a FilteredIterable's
 * underlying iterator through that iterable's filter. Both modes are read-only.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CodePointIterator implements Iterator {
    /**
     * Holds a RangeCursor in state 0 and the wrapped iterator in state 1, so every use casts it
     * according to state.
     */
    public final Object cursor;
    public int state;
    public final Object source;

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.state) {
            case 0:
                int i = ((RangeCursor) this.cursor).end;
                // True while end lies in -1..1114110 inclusive; the next search starts at end + 1.
                return -1 <= i && i < 1114111;
            default:
                return ((Iterator) this.cursor).hasNext();
        }
    }

    public CodePointIterator(CodePointIterable v) {
        this.state = 0;
        this.source = v;
        this.cursor = new RangeCursor();
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.state) {
            case 0:
                if (!((CodePointIterable) this.source).encode(((RangeCursor) this.cursor).end + 1, null, (RangeCursor) this.cursor)) {
                    throw new NoSuchElementException();
                }
                // The same cursor object is returned on every call, so a caller that keeps a range
                // must copy it before calling next again.
                return (RangeCursor) this.cursor;
            default:
                return ((FilteredIterable) this.source).filter.evaluate(((Iterator) this.cursor).next());
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.state) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * marker is not used; this behaves exactly like the one-argument constructor.
     */
    public CodePointIterator(CodePointIterable v, int marker) {
        this(v);
    }

    public CodePointIterator(FilteredIterable filteredIterable) {
        this.state = 1;
        this.source = filteredIterable;
        this.cursor = filteredIterable.source.iterator();
    }
}

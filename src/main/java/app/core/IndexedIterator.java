package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexedIterator implements Iterator {
    public IndexedIterator() {

    }

    @Override
    public final Object next() {
        // next() works only when the runtime object is a ByteStringIterator. Any other subclass throws
        // ClassCastException here.
        ByteStringIterator iter = (ByteStringIterator) this;

        int i = iter.index;
        if (i >= iter.size) {
            throw new NoSuchElementException();
        } else {
            iter.index = i + 1;
            return iter.source.get(i);
        }
    }

    @Override
    public final void remove() {
        // Iteration is read-only.
        throw new UnsupportedOperationException();
    }
}

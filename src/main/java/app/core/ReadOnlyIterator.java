/*
 * Iterates read-only over a source chosen by kind: an Object array, or an AbstractRecordList for
 * kind 0. hasNext compares index with the source's length or size, next returns the element at
 * index and advances it, and remove always throws.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ReadOnlyIterator implements Iterator {
    public final Object source;
    public int index;
    /**
     * 0 means the source is an AbstractRecordList; any other value means an Object array.
     */
    public final int kind;

    public ReadOnlyIterator(Object[] data) {
        source = data;
        kind = 1;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.index < ((AbstractRecordList) this.source).size();
            default:
                return index < ((Object[]) this.source).length;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                // For lists, hasNext is checked first, so index never moves past size.
                if (hasNext()) {
                    return ((AbstractRecordList) this.source).get(this.index++);
                } else {
                    throw new NoSuchElementException();
                }
            default:
                // The array branch relies on the bounds exception instead of hasNext.
                try {
                    return ((Object[]) this.source)[this.index++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Steps index back, so after a failed call it stays at the array length.
                    this.index--;
                    throw new NoSuchElementException(e.getMessage());
                }
        }
    }
}

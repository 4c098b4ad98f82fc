/*
 * Iterates an inclusive range of longs from start to end by step, counting up for a positive step
 * and down otherwise.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LongRangeIterator implements Iterator {

    public final long end;
    public boolean hasMore;
    public long current;
    public final long step;

    public LongRangeIterator(long start, long end, long step) {
        this.step = step;
        this.end = end;
        // An empty range, such as start 5 and end 1 with step 1, sets hasMore to false and parks
        // current at end.
        this.hasMore = ((step) > 0L ? (start) <= (end) : (start) >= (end)) ? true
                : false;
        this.current = this.hasMore ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    public final Object nextValue() {
        long value = this.current;
        // Returning end clears hasMore: for start 1, end 3 and step 1 the values are 1, 2 and 3,
        // and then hasNext is false.
        if (value == this.end) {
            // The last value is returned once, then the iterator is exhausted.
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.current = this.step + value;
        }
        return value;
    }

    @Override
    public final Object next() {
        return nextValue();
    }

    public final void throwReadOnly() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void remove() {
        // Removal is refused with UnsupportedOperationException.
        throwReadOnly();
        throw null;
    }
}

package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Iterates a range of indexes in one of two kinds. Kind 0, built from a RangeSource, counts from
 * start to end inclusive and returns IndexValue objects. Kind 1, built from an IndexedSource,
 * counts from 0 to size exclusive and returns elementAt of its items. An AtomicLong counter holds
 * the next index. remove throws for both kinds.
 */
public final class RangeIterator implements Iterator {
    public final AtomicLong counter;
    public final long limit;
    public final SerializableIterable source;
    public final int kind;

    public RangeIterator(final RangeSource model) {
        super();
        this.kind=0;
        this.source = model;
        this.counter = new AtomicLong(model.start.asLong());
        this.limit = model.end.asLong();
    }

    @Override
    public final boolean hasNext() {
        switch(this.kind) {
            case 0: {
                // Inclusive bound: start 3 and end 5 yield 3, 4 and 5.
                return this.counter.get() <= this.limit;
            }
        }
        // Only kind 1 reaches here, and its bound is exclusive, so size 3 yields indexes 0, 1 and
        // 2.
        return this.counter.get() < this.limit;
    }

    public RangeIterator(final IndexedSource model) {
        super();
        this.kind=1;
        this.source = model;
        this.counter = new AtomicLong(0L);
        this.limit = model.size().longValueExact();
    }

    @Override
    public final void remove() {
        switch(this.kind) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 0: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final Object next() {
        switch(this.kind) {
            default: {
                // getAndIncrement advances the counter even when the call then throws.
                final long index = this.counter.getAndIncrement();
                if (index >= this.limit) {
                    throw new NoSuchElementException();
                }
                return ((IndexedSource) this.source).items.elementAt(index);
            }
            case 0: {
                final long index = this.counter.getAndIncrement();
                if (index > this.limit) {
                    throw new NoSuchElementException();
                }
                // The long index is narrowed to int for IndexValue.
                return new IndexValue((int) index);
            }
        }
    }
}

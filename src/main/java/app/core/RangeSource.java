package app.core;

import java.util.Iterator;

/**
 * An inclusive range of indexes from start to end; iterating it yields each as an IndexValue.
 */
public final class RangeSource implements SerializableIterable {
    public final IndexValue start;
    public final IndexValue end;

    public RangeSource(IndexValue start, IndexValue end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Iterator iterator() {
        return new RangeIterator(this);
    }
}

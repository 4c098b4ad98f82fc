package app.core;

import java.math.BigInteger;
import java.util.Iterator;

/**
 * A sized sequence of items read by index; iterating it yields items 0 to size-1.
 */
public final class IndexedSource implements SerializableIterable {
    /** Items looked up by their index. */
    public interface Items {
        Object elementAt(long index);

        BigInteger size();
    }

    public final Items items;

    public IndexedSource(Items items) {
        this.items = items;
    }

    public BigInteger size() {
        return this.items.size();
    }

    @Override
    public Iterator iterator() {
        return new RangeIterator(this);
    }
}

package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a RingQueue ring queue from its head, position counting the values handed out. DualIterable
 * keeps two and restarts them by setting position and active; allowRemove says whether remove
 * may take the last value out of the queue.
 */
public final class QueueIterator implements Iterator {
    public final RingQueue source;
    public final boolean allowRemove;
    public int position;
    public boolean active = true;

    public QueueIterator(RingQueue source, boolean allowRemove) {
        this.source = source;
        this.allowRemove = allowRemove;
    }

    @Override
    public boolean hasNext() {
        return this.position < this.source.size;
    }

    @Override
    public Object next() {
        if (this.position >= this.source.size) {
            throw new NoSuchElementException(String.valueOf(this.position));
        }
        Object[] values = this.source.values;
        return values[(this.source.head + this.position++) % values.length];
    }

    /** Takes the value last handed out out of the queue; the later values move up one. */
    @Override
    public void remove() {
        if (!this.allowRemove) {
            throw new UnsupportedOperationException("Remove not allowed.");
        }
        RingQueue queue = this.source;
        Object[] values = queue.values;
        int index = --this.position;
        for (int i = index; i < queue.size - 1; i++) {
            values[(queue.head + i) % values.length] = values[(queue.head + i + 1) % values.length];
        }
        values[(queue.head + queue.size - 1) % values.length] = null;
        queue.size--;
    }
}

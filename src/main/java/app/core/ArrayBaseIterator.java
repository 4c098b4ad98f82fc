/*
 * Walks an ArrayBase from slot 0 up to its live size, reading the backing array directly;
 * ArrayBase.iterator() hands out this one instance after reset() rewinds it to 0.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The reusable iterator over an ArrayBase; remove() takes out the item last returned.
 */
public class ArrayBaseIterator implements Iterator, Iterable {
    public final ArrayBase array;
    public int index;

    public ArrayBaseIterator(ArrayBase array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        // Size is read on every call, so items added during the loop are also visited.
        return this.index < this.array.size;
    }

    @Override
    public Object next() {
        if (this.index >= this.array.size) {
            throw new NoSuchElementException(String.valueOf(this.index));
        }
        return this.array.items[this.index++];
    }

    @Override
    public void remove() {
        // Stepping back first makes the next call read the item that removeIndex moved into this
        // slot.
        this.index--;
        this.array.removeIndex(this.index);
    }

    public ArrayBaseIterator reset() {
        this.index = 0;
        return this;
    }

    @Override
    public Iterator iterator() {
        return this;
    }
}

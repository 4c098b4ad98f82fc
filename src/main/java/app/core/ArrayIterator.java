/*
 * Walks a fixed array once and acts as both the Iterator and the Iterable that returns it. Because
 * iterator() returns the same object, index is shared by every loop over it, and a second loop
 * continues where the first stopped.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator, Iterable
{
    /**
     * Position of the next item. It only grows, and nothing here resets it.
     */
    public int index;
    /**
     * hasNext and next both throw GdxRuntimeException while this is false; the constructor starts
     * it true.
     */
    public boolean allowNested;
    public final Object[] items;
    
    public ArrayIterator(final Object[] items) {
        this.allowNested = true;
        this.items = items;
    }
    
    @Override
    public final boolean hasNext() {
        if (!this.allowNested) {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        }
        return this.index < this.items.length;
    }
    
    @Override
    public final Iterator iterator() {
        return this;
    }
    
    @Override
    public final Object next() {
        final int index = this.index;
        final Object[] items = this.items;
        // The bounds check comes before the nesting check, so past the end NoSuchElementException
        // wins.
        if (index >= items.length) {
            throw new NoSuchElementException(String.valueOf(this.index));
        }
        if (!this.allowNested) {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        }
        this.index = index + 1;
        return items[index];
    }
    
    @Override
    public final void remove() {
        throw new GdxRuntimeException("Remove not allowed.");
    }
}

/*
 * Wraps one existing iterator as an item sequence; iterator() returns that same instance every
 * time, so it can be walked only once.
 */
package app.core;

import java.util.Iterator;

public final class IteratorIterable<T> implements ItemSequence {
    public final Iterator<T> iterator;

       public IteratorIterable(final Iterator<T> iterator) {
           this.iterator = iterator;
       }

    @Override
    public final Iterator<T> iterator() {
        return iterator;
    }
}

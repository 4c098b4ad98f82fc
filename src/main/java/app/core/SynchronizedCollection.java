/*
 * Wraps a collection so each operation runs while holding the lock of a given SynchronizedMap,
 * making this view and work locked on that map exclude each other. Every shown operation except
 * iterator delegates inside synchronized(mutex). iterator returns the delegate's iterator
 * unlocked, so callers walking it must hold mutex around the loop. Serialization also writes under
 * the lock.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class SynchronizedCollection implements Collection, Serializable
{
    private static final long serialVersionUID = 3053995032091335093L;
    public final Object mutex;
    public final Collection delegate;
    
    /**
     * The map is used only as the lock object; the collection reference is stored as given and
     * receives every call.
     */
    public SynchronizedCollection(final Collection collection, final SynchronizedMap synchronizedMap) {
        this.delegate = collection;
        this.mutex = synchronizedMap;
    }
    
    /**
     * Holding mutex while defaultWriteObject writes the fields stops other locked operations from
     * changing the delegate mid-write.
     */
    private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
        final Object mutex = this.mutex;
        synchronized (mutex) {
            objectOutputStream.defaultWriteObject();
        }
    }
    
    @Override
    public final boolean add(final Object o) {
        final Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate.add(o);
        }
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        final Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate.addAll(collection);
        }
    }
    
    @Override
    public final void clear() {
        final Object mutex = this.mutex;
        synchronized (mutex) {
            this.delegate.clear();
        }
    }
    
    @Override
    public final boolean contains(final Object o) {
        final Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate.contains(o);
        }
    }
    
    @Override
    public final boolean containsAll(final Collection collection) {
        final Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate.containsAll(collection);
        }
    }
    
    @Override
    public final boolean isEmpty() {
        final Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate.isEmpty();
        }
    }
    
    @Override
    public final Iterator iterator() {
        // Not locked: iteration spans many calls, so a lock here would not cover the loop that
        // uses the iterator.
        return this.delegate.iterator();
    }
    
    @Override
    public final boolean remove(final Object o) {
        final Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate.remove(o);
        }
    }
    
    @Override
    public final boolean removeAll(final Collection collection) {
        final Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate.removeAll(collection);
        }
    }
    
    @Override
    public final boolean retainAll(final Collection collection) {
        final Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate.retainAll(collection);
        }
    }
    
    @Override
    public final int size() {
        final Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate.size();
        }
    }
    
    @Override
    public final Object[] toArray() {
        final Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate.toArray();
        }
    }
    
    /**
     * toString walks the delegate's elements, so it takes the lock like the other reads.
     */
    @Override
    public final String toString() {
        final Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate.toString();
        }
    }
    
    /**
     * Fills or allocates the array under the delegate's toArray contract while the lock is held,
     * so size and contents are read together.
     */
    @Override
    public final Object[] toArray(final Object[] array) {
        final Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate.toArray(array);
        }
    }
}

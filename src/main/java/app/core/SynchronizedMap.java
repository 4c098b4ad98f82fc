/*
 * Wraps a ByteMap so that each operation except getFlags runs under this object's monitor and
 * delegates to the wrapped map. values hands out a single SynchronizedCollection, built on first
 * call and given the same lock. Serialization also writes under that lock.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;

public final class SynchronizedMap implements ByteMap, Serializable {
    private static final long serialVersionUID = 1978198479659022715L;
    /**
     * Transient, so a deserialized map builds a fresh view on its first values call.
     */
    public transient SynchronizedCollection cachedView = null;
    public final ByteMap delegate;
    /**
     * The lock for every synchronized operation; the constructor sets it to this map itself.
     */
    public final SynchronizedMap mutex;

    public SynchronizedMap(ByteObjectMap delegate) {
        this.delegate = delegate;
        this.mutex = this;
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        // Holding the lock keeps other locked operations from running while the fields are
        // written.
        synchronized (this.mutex) {
            oos.defaultWriteObject();
        }
        return;
    }

    @Override
    public final Object getValue(byte key) {
        Object value;
        synchronized (this.mutex) {
            value = this.delegate.getValue(key);
        }
        return value;
    }

    @Override
    public final boolean containsKey2(byte key) {
        synchronized (this.mutex) {
            return this.delegate.containsKey2(key);
        }
    }

    @Override
    public final Object put(byte key, Object value) {
        synchronized (this.mutex) {
            return this.delegate.put(key, value);
        }
    }

    @Override
    public final Object remove(byte key) {
        synchronized (this.mutex) {
            return this.delegate.remove(key);
        }
    }

    @Override
    public final void clear() {
        synchronized (this.mutex) {
            this.delegate.clear();
        }
    }

    @Override
    public final boolean equals(Object other) {
        // equals and hashCode defer entirely to the delegate, so the wrapper compares and hashes
        // like the map it wraps.
        synchronized (this.mutex) {
            return this.delegate.equals(other);
        }
    }

    @Override
    public final int hashCode() {
        synchronized (this.mutex) {
            return this.delegate.hashCode();
        }
    }

    @Override
    public final Collection values() {
        synchronized (this.mutex) {
            // Built lazily under the lock, so concurrent callers get the same view instance.
            if (this.cachedView == null) {
                this.cachedView = new SynchronizedCollection(this.delegate.values(), this.mutex);
            }
            SynchronizedCollection view = this.cachedView;
            return view;
        }
    }

    @Override
    public final byte getFlags() {
        // Unlike the other operations, this read takes no lock.
        return this.delegate.getFlags();
    }

    @Override
    public final int size() {
        synchronized (this.mutex) {
            return this.delegate.size();
        }
    }

    @Override
    public final String toString() {
        synchronized (this.mutex) {
            return this.delegate.toString();
        }
    }

    @Override
    public final boolean addEntry(Callback4 callback) {
        synchronized (this.mutex) {
            return this.delegate.addEntry(callback);
        }
    }
}

/*
 * Double-checked locking over a volatile field computes the value once: an unlocked read first,
 * then a recheck under the lock before the initializer is called.
 */
package app.core;

import java.io.Serializable;

/**
 * A value computed on first use by its initializer, once, under a lock; later reads return the
 * same value.
 */
public final class LazyValue implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A private sentinel, so a null result from the initializer still counts as computed and is
     * not recomputed.
     */
    private static final Object UNSET = new Object();

    private ValueSource3 initializer;
    private volatile Object value = UNSET;

    public LazyValue(ValueSource3 initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        Object current = value;
        if (current != UNSET) {
            return current;
        }
        synchronized (this) {
            current = value;
            if (current == UNSET) {
                current = initializer.getPayload();
                value = current;
                // Once value is set the initializer is never called again, so the reference to it
                // is released.
                initializer = null;
            }
            return current;
        }
    }

    public boolean isInitialized() {
        return value != UNSET;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}

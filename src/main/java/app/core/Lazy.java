/*
 * Computes a value once on first request and caches it. A sentinel marks the not-yet-computed
 * state, and double-checked locking on the object itself makes concurrent callers run the
 * initializer at most once.
 */
package app.core;

import java.io.Serializable;

public final class Lazy implements Serializable {
    public ValueSource3 initializer;

    public volatile Object value;

    public final Object lock;

    public Lazy(ValueSource3 initializer) {
        this.initializer = initializer;
        this.value = ColorMode.UNINITIALIZED;
        this.lock = this;
    }

    public final Object getValue() {
        Object result;
        result = this.value;
        ColorMode uninitialized = ColorMode.UNINITIALIZED;
        if (result != uninitialized) {
            return (result);
        } else {
            ValueSource3 source;
            Object monitor = this.lock;
            synchronized (monitor) {
                result = this.value;
                // The value is checked again under the lock because another thread may have stored
                // it between the unlocked read and entering this block. If getPayload throws,
                // nothing is stored and the next call retries.
                if (result == uninitialized) {
                    source = this.initializer;
                    GameDataKt.rFlags(source);
                    result = source.getPayload();
                    this.value = result;
                    // The initializer is dropped once used, so it is no longer referenced.
                    this.initializer = null;
                }
            }
            return result;
        }
    }

    public final boolean isInitialized() {
        return this.value != ColorMode.UNINITIALIZED;
    }

    @Override
    public final String toString() {
        String text;
        text = this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
        return text;
    }

    /**
     * Serialization writes a ValueBox holding the computed value, which runs the initializer first
     * if it has not run yet.
     */
    private final Object writeReplace() {
        Object replacement;
        replacement = new ValueBox(this.getValue());
        return replacement;
    }
}

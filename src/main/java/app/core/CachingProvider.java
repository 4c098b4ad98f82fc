package app.core;

/**
 * Hands out what a lazy reference gives, asking it only the first time; later calls return the
 * same value. UNSET marks a value not yet asked for.
 */
public final class CachingProvider implements ValueSupplier2 {
    public static final Object UNSET = new Object();

    public LazyRef source;
    public volatile Object value = UNSET;

    public CachingProvider(LazyRef source) {
        this.source = source;
    }

    @Override
    public Object get() {
        Object current = this.value;
        if (current != UNSET) {
            return current;
        }
        synchronized (this) {
            current = this.value;
            if (current == UNSET) {
                current = this.source.get();
                this.value = current;
                this.source = null;
            }
            return current;
        }
    }
}

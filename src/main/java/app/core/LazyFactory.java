package app.core;

/**
 * A provider that asks its delegate once and then hands back the same object: the scoped
 * (one per component) objects of a wired-up component.
 */
public final class LazyFactory implements ValueProvider {
    private static final Object UNSET = new Object();

    private volatile ValueProvider delegate;
    private volatile Object instance = UNSET;

    private LazyFactory(ValueProvider delegate) {
        this.delegate = delegate;
    }

    /** A caching provider over delegate; one that already caches is returned as it is. */
    public static ValueProvider of(ValueProvider delegate) {
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        if (delegate instanceof LazyFactory) {
            return delegate;
        }
        return new LazyFactory(delegate);
    }

    @Override
    public Object get() {
        Object result = this.instance;
        if (result == UNSET) {
            synchronized (this) {
                result = this.instance;
                if (result == UNSET) {
                    result = this.delegate.get();
                    this.instance = result;
                    // The delegate is never asked again, so it can be collected.
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}

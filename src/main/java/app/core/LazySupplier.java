package app.core;

/**
 * A supplier that asks its provider once, on the first get, and then keeps the result.
 */
public final class LazySupplier implements Supplier2 {
    public volatile Object value;
    public Supplier2 provider;

    public LazySupplier(Supplier2 provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (provider != null) {
                    result = provider.get();
                    value = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}

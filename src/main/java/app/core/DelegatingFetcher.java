/*
 * Adapts a ValueFunction to the Resolver interface by passing each resolve argument straight to
 * evaluate and returning its result.
 */
package app.core;

public final class DelegatingFetcher implements Resolver {
    public final ValueFunction delegate;

    public DelegatingFetcher(ValueFunction function) {
        this.delegate = function;
    }

    @Override // app.core.Resolver
    public final Object resolve(DataIOException dataIOException) {
        return this.delegate.evaluate(dataIOException);
    }
}

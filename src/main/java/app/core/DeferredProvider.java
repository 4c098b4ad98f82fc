package app.core;

/**
 * A provider for an optional component that may arrive later: until provide() publishes the
 * real provider, get() gives null and the handler waits in pendingHandler.
 */
public final class DeferredProvider implements ValueProvider {
    /** The delegate before a value is provided: it gives null. */
    public static final ValueProvider EMPTY = new EmptyProvider();

    public ProviderHandler pendingHandler;
    public volatile ValueProvider delegate;

    public DeferredProvider(ProviderHandler handler, ValueProvider delegate) {
        this.pendingHandler = handler;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return this.delegate.get();
    }

    /** The provider that stands in until a value is provided. */
    static final class EmptyProvider implements ValueProvider {
        @Override
        public Object get() {
            return null;
        }
    }
}

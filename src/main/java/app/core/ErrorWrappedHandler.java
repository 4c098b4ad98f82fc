package app.core;

/**
 * Context that delegates every operation to a wrapped context and keeps an error alongside it.
 */
public final class ErrorWrappedHandler implements ContextElement {
	public final Throwable error;
	public final ContextElement delegate;

	public ErrorWrappedHandler(ContextElement contextElement, Throwable cause) {
		error = cause;
		delegate = contextElement;
	}

	@Override
	public ContextElement minusKey(Marker38 key) {
		return delegate.minusKey(key);
	}

	@Override
	public Keyed get(Marker38 key) {
		return delegate.get(key);
	}

	@Override
	public Object fold(Object operation, Combiner combine) {
		return delegate.fold(operation, combine);
	}

	@Override
	public ContextElement plus(ContextElement context) {
		return delegate.plus(context);
	}
}

/*
 * Read-only view of an IntCollection: queries forward to the wrapped delegate, while add always
 * throws UnsupportedOperationException.
 */
package app.core;

import java.io.Serializable;

abstract public class ReadOnlyIntSet implements IntCollection, Serializable {

	private static final long serialVersionUID = 1820017752578914078L;
	public final IntCollection delegate;

	public final boolean add(int e) {
		throw new UnsupportedOperationException();
	}
	@Override
	public final boolean isEmpty() {
		return delegate.isEmpty();
	}

	@Override
	public final int[] toArray() {
		// Returns whatever array the delegate produces.
		return delegate.toArray();
	}
	@Override
	public final String toString() {
		return delegate.toString();
	}
	
	public ReadOnlyIntSet(final IntCollection delegate) {
		super();
		// A null delegate fails at construction, so the forwarding methods never meet null.
		if (delegate == null)
			throw new NullPointerException();
		this.delegate = delegate;
	}

}

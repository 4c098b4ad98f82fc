package app.core;

/**
 * Immutable pair of two long values.
 */
public final class LongPair2 {
	public final long first;
	public final long second;

	public LongPair2(final long a, final long b) {
		this.first = a;
		this.second = b;
	}
}

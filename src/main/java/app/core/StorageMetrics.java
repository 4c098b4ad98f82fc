/*
 * Immutable holder for two long values, kept in constructor order.
 */
package app.core;

public final class StorageMetrics {
	public final long first;
	public final long second;

	public StorageMetrics(final long a, final long b) {
		this.first = a;
		this.second = b;
	}
}

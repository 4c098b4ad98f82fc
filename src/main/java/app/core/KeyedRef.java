/*
 * Immutable pair of a short code and a Quarter source.
 */
package app.core;

public final class KeyedRef {
	public final short code;
	public final Quarter source;

	public KeyedRef(final short code, final Quarter source) {
		this.code = code;
		this.source = source;
	}
}

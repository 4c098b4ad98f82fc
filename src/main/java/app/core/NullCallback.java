/*
 * A memberless Tag10 implementation shared through its single INSTANCE.
 */
package app.core;

public final class NullCallback implements Tag10 {

	public final static NullCallback INSTANCE = new NullCallback();
}

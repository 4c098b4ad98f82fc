/*
 * Mutable pair of an ArrayBase owner and a dirty flag.
 */
package app.core;

public final class PaneHolder {
	public ArrayBase owner;

	public boolean dirty;
}

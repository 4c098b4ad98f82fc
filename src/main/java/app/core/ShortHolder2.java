/*
 * Mutable holder for one short, so several callers can share and update a single value.
 */
package app.core;

public final class ShortHolder2 {
	public short value;
}

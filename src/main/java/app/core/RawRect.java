/*
 * Plain mutable record of seven short fields for edges, spacing and flags.
 */
package app.core;

public final class RawRect {
	public short left, right, top, bottom;
	public short margin, padding;
	public short flags;
}

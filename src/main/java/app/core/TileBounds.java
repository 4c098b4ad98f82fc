/*
 * Mutable holder for eight short fields: an origin, a width and height, and two x/y pairs.
 */
package app.core;

public final class TileBounds {
	public short originX;
	public short originY;
	public short width;
	public short height;
	public short x1;
	public short y1;
	public short x2;
	public short y2;
}

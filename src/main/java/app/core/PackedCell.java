/*
 * Mutable record of id, origin, cell size, frame index and kind; no behaviour.
 */
package app.core;

public final class PackedCell {
	public short originX;
	public int packedId;
	public short originY;
	public short widthCells;
	public short heightCells;
	public short frameIndex;
	public byte kind;
}

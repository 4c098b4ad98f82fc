/*
 * Links a map object to up to four neighbors through the entries array and answers its other
 * queries straight from its own public fields. Both getFacing and getPrimaryCode return type, and
 * getOpacity reads the y component of the same shape vector that getAnimation returns.
 */
package app.core;

public final class ArrayBasedSlot extends MoveAction2 {

	public MapEntity[] entries;
	public Vector32 shape;
	public float pixelScale;
	public short type;

	public ArrayBasedSlot(final TileMapView owner0, final TileGrid3 first, final short secondCode, final short primaryCode,
		final byte facing) {
		super(owner0, first, secondCode, primaryCode, facing);
	}

	@Override
	public byte getFacing() {
		return (byte) type;
	}

	@Override
	public MapEntity findNeighbor(final byte facing) {
		// Facings 0 to 3 index entries directly, and any other facing returns null instead of
		// going past the array.
		final MapEntity o = (facing >= 0 && facing <= 3 ? entries[facing] : null);
		return o;
	}

	@Override
	public void applyEffect(byte b, TileEntity n) {
		// A null n returns early, so this method never clears a neighbor slot that is already set;
		// unlike findNeighbor, b is used as an index without a range check.
		if (n == null) {
			return;
		}

		entries[b] = n;
	}

	@Override
	public boolean isTownObject() {
		return true;
	}

	@Override
	public short getPrimaryCode() {
		return type;
	}

	@Override
	public Vector32 getAnimation() {
		return shape;
	}

	@Override
	public short getSecondaryCode() {
		return priority;
	}

	@Override
	public float getSpeed() {
		return pixelScale;
	}

	@Override
	public float getOpacity() {
		return shape.y;
	}
}

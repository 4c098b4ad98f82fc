/*
 * Map tile entity built on FontGlyph that keeps neighbor slots, a position vector, an elapsed
 * total and special and style codes. applyEffect stores a neighbor in a slot unless it is skipped.
 * findNeighbor answers from the rules when they accept a direction and from the slots otherwise.
 * Several getters return fixed zeros or reuse stored fields.
 */
package app.core;

public final class Vehicle extends FontGlyph {
    public Metrics owner;
    public String label;
    public Vector32 position;
    public float elapsed;
    public MapEntity[] slots;
    public short specialCode;
    /** The style code the map gives this tile; getStyleCode reports it. */
    public short styleCode;

    public Vehicle(final TileMapView map, final MapGrid heightMap, final short n, final short n2, final byte n3) {
        super(map, heightMap, n, n2, n3);
    }

    /**
     * Adds n to the running total that getSpeed reports.
     */
    public final void advance(final float n) {
        this.elapsed += n;
    }

    @Override
    public final short getAdvanceWidth() {
        return 0;
    }

    @Override
    public final void applyEffect(final byte b, final TileEntity tileEntity) {
        if (tileEntity == null) {
            return;
        }
        // Two specific placements are skipped when the packed position is 209.
        if (this.getEffectManager().getPackedPosition() == 209) {
            if (this.kind == 22 && this.getX() == 0 && this.getY() == 0 && b == 1 && tileEntity.kind == 23) {
                return;
            }
            if (this.kind == 25 && this.getX() == 1 && this.getY() == 0 && b == 3 && tileEntity.kind == 16) {
                return;
            }
        }
        this.slots[b] = tileEntity;
    }

    @Override
    public short getSpecialCode() {
        return this.specialCode;
    }

    @Override
    public final byte getFacing() {
        // Narrows specialCode to a byte, so 300 becomes 44.
        return (byte)this.specialCode;
    }

    @Override
    public final MapEntity findNeighbor(final byte n) {
        // Only directions 0 through 3 are answered; any other direction returns null before the
        // rules are asked.
        if (n < 0 || n > 3) {
            return null;
        }
        // When the rules accept a direction, their lookup takes precedence over the stored slot.
        if (this.getRules().accepts(n)) {
            return this.getRules().lookup(n, this);
        }
        return this.slots[n];
    }

    @Override
    public final short getGlyphIndex() {
        return 0;
    }

    @Override
    public final Vector32 getAnimation() {
        return this.position;
    }

    @Override
    public short getStyleCode() {
        return this.styleCode;
    }

    @Override
    public final float getOpacity() {
        return this.position.y;
    }

    @Override
    public final float getSpeed() {
        return this.elapsed;
    }
}

/*
 * Map tile entity whose properties come from four per-cell layers of its MapGrid, read at
 * [kind][layer][baseX][baseY]. Layer 0 selects how elapsed is computed, layer 1 indexes
 * GlyphHeights.heights, layer 2 is a special code and layer 3 holds flag bits. The constructor
 * stores the flags in priority and a derived value in elapsed. The passability, attack and
 * behavior overrides look up a tile at this position in the parent's tileSet and fall back to the
 * superclass when no tile applies.
 */
package app.core;

import app.core.GlyphHeights;

public class FontGlyph extends TileEntity {
    public final MapGrid font;

    public FontGlyph(TileMapView tileMapView, MapGrid mapGrid, short s, short s2, byte b) {
        super(tileMapView, mapGrid, s, s2, b);
        this.font = mapGrid;
        // The flag getters below test the low bits of priority, which holds the layer 3 code
        // loaded here.
        this.priority = this.getStyleCode();
        // Cells whose special code is 254 return here, so the constructor does not assign elapsed.
        if (this.isFlying()) {
            return;
        }
        float f;
        block: {
            // In kind 2, specific map ids and positions override the table. On map 97, b = 2 gives
            // 2*10+20 = 40; b <= 0 falls through to the table.
            if (tileMapView.kind == 2) {
                short mapId = tileMapView.getMapId();
                if (mapId == 97) {
                    if (b > 0) {
                        f = b * 10 + 20;
                        break block;
                    }
                } else if (mapId == 227) {
                    if (this.getX() == 16 && this.getY() == 12) {
                        f = 6.0f;
                        break block;
                    }
                } else if (mapId == 406 && this.getX() == 664 && this.getY() == 169) {
                    f = 0.0f;
                    break block;
                }
            }
            // Otherwise the value comes from GlyphHeights, and any table index of 1326 or above
            // falls back to entry 0.
            float[] fArray = GlyphHeights.heights;
            short s3 = this.getAdvanceWidth();
            // Layer 0 value 0 uses the table value directly. Any other value multiplies it by a
            // slope entry, then passes it through scaleAndOffset with the cell coordinates and the
            // grid centre.
            if (s3 != 0) {
                int n;
                int n2;
                // Values other than 2 choose slope row value >> 2, so 9 gives row 2. Value 2 reads
                // the row and the table index from entries 1 and 3 of levelData for layer b.
                if (s3 != 2) {
                    n = this.getAdvanceWidth() >> 2;
                    n2 = this.getGlyphIndex();
                } else {
                    short[] sArray = mapGrid.levelData[b][this.getGlyphIndex()];
                    n = sArray[1];
                    n2 = sArray[3];
                }
                // Row indices below 0 or at least 329 use row 0. Row entry 2 scales the table
                // value, and entries 0 and 1 go to the two scaleAndOffset calls.
                float[] fArray2 = GlyphHeights.slopes[n < 0 || n >= 329 ? 0 : n];
                float f2 = fArray[n2 >= 1326 ? 0 : n2] * fArray2[2];
                // Grid centre coordinates: a 10-column grid gives 4.5.
                float f3 = mapGrid.columnCount * 0.5f - 0.5f;
                float f4 = mapGrid.rowCount * 0.5f - 0.5f;
                f2 = ConversionUtils.scaleAndOffset(s, f3, fArray2[0], f2);
                f = ConversionUtils.scaleAndOffset(s2, f4, fArray2[1], f2);
            } else {
                int n2 = this.getGlyphIndex();
                f = fArray[n2 >= 1326 ? 0 : n2];
            }
        }
        this.elapsed = f;
    }

    /**
     * Layer 3 code; its bits 1, 2 and 8 drive isOpaque, isBlocked and isSelected.
     */
    public short getStyleCode() {
        return this.font.layers[this.kind][3][this.baseX][this.baseY];
    }

    @Override
    public final boolean isFlying() {
        return this.getSpecialCode() == 254;
    }

    /**
     * A hidden tile handles this only when its shapeCode equals by; otherwise the superclass
     * decides.
     */
    @Override
    public final boolean canPassThrough(MapEntity muralShapePlacement, BaseEntity2 baseEntity2, byte by, byte by2) {
        Owner2 tileSet = this.parent.tileSet;
        if (tileSet != null) {
            Tile2 tile2 = tileSet.findTileAt(this instanceof Vehicle, this.getX(), this.getY(), this.kind, this.getOpacity());
            if (tile2 != null && tile2.isHidden() && by == tile2.shapeCode) {
                return this.applyEffect(this, baseEntity2, tile2, by);
            }
        }
        return super.canPassThrough(muralShapePlacement, baseEntity2, by, by2);
    }

    public short getSpecialCode() {
        return this.font.layers[this.kind][2][this.baseX][this.baseY];
    }

    /**
     * A visible tile handles this only when this entity's opacity and the other entity's density
     * scale differ by less than 1.27.
     */
    @Override
    public final boolean canAttackAt(MapEntity muralShapePlacement, BaseEntity2 baseEntity2, byte by, byte by2) {
        Owner2 tileSet = this.parent.tileSet;
        if (tileSet != null) {
            Tile2 tile2 = tileSet.findTileAt(this instanceof Vehicle, this.getX(), this.getY(), this.kind, this.getOpacity());
            if (tile2 != null && !tile2.isHidden() && Math.abs(this.getOpacity() - baseEntity2.getDensityScale()) < 1.27f) {
                return this.applyEffect(this, baseEntity2, tile2, by);
            }
        }
        return super.canAttackAt(muralShapePlacement, baseEntity2, by, by2);
    }

    /**
     * The byte cast keeps the low eight bits of priority before the bit test.
     */
    @Override
    public final boolean isOpaque() {
        return ((byte) this.priority & 1) != 0;
    }

    @Override
    public final boolean isSelected() {
        return ((byte) this.priority & 8) != 0;
    }

    /**
     * by is not consulted; the result depends on bit 2 alone.
     */
    @Override
    public final boolean isBlocked(byte by) {
        return ((byte) this.priority & 2) != 0;
    }

    /**
     * A visible tile supplies its resolved shape; otherwise the superclass behavior applies.
     */
    @Override
    public final AnimationType getBehavior(BaseEntity2 baseEntity2) {
        Owner2 tileSet = this.parent.tileSet;
        if (tileSet != null) {
            Tile2 tile2 = tileSet.findTileAt(this instanceof Vehicle, this.getX(), this.getY(), this.kind, this.getOpacity());
            if (tile2 != null && !tile2.isHidden()) {
                return tile2.resolveShape();
            }
        }
        return super.getBehavior(baseEntity2);
    }

    public short getGlyphIndex() {
        return this.font.layers[this.kind][1][this.baseX][this.baseY];
    }

    public short getAdvanceWidth() {
        return this.font.layers[this.kind][0][this.baseX][this.baseY];
    }

    /**
     * Narrows the layer 2 code to a byte, so 254 reads as -2.
     */
    @Override
    public byte getFacing() {
        return (byte) this.getSpecialCode();
    }
}

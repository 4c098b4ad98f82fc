/*
 * Wraps an existing TileMap as a grid of per-cell MoveAction2 objects, one for each level, column
 * and row, and reports a pixel size for the whole grid. The constructor copies the base map's
 * fields, fills tiles2 and derives width and height. createKey then looks up a cell with bounds
 * checks.
 */
package app.core;

public final class TileGrid3 extends TileMap implements DataSource {

    public final MoveAction2[][][] tiles2;

    public final short widthPx;
    public final short heightPx;

    public TileGrid3(short widthPx, short heightPx, TileMapView gridWidgetView, TileMap gridData, ArrayCloneable gridOptions) {
        super(gridData);
        // These defaults are replaced by the values copied from gridData just below.
        this.headerSize = 20;
        this.entryCount = 0;
        this.loaded = false;
        this.tiles = gridData.tiles;
        this.cursor = gridData.cursor;
        this.flags = gridData.flags;
        this.headerSize = gridData.headerSize;
        this.tableOffset = gridData.tableOffset;
        this.weights = gridData.weights;
        this.loaded = gridData.loaded;
        this.entryCount = gridData.entryCount;
        // The index order is [level][x][y], so x runs over the columns (cursor) and y over the rows (flags).
        this.tiles2 = new MoveAction2[this.tiles.length][this.cursor][this.flags];
        for (byte level = 0; level < this.tiles.length; level++) {
            for (short x = 0; x < this.cursor; x++) {
                for (short y = 0; y < this.flags; y++) {
                    this.tiles2[level][x][y] = new MoveAction2(gridWidgetView, this, x, y, level);
                }
            }
        }

        // Example: 10 columns at widthPx 16 with scale 4 give 10 * 16 + 4 = 164; the short cast
        // wraps any result above 32767.
        this.widthPx = (short)(this.cursor * widthPx + gridOptions.scale);
        this.heightPx = (short)(this.flags * heightPx + gridOptions.pad);
    }

    @Override
    public TileEntity createKey(byte level, short x, short y) {
        if (this.tiles2 != null) {
            if (x >= 0 && y >= 0) {
                // Negative x or y, a level past tiles2, or x or y at or beyond cursor or flags
                // give null instead of throwing.
                return level < this.tiles2.length && x < this.cursor && y < this.flags ? this.tiles2[level][x][y] : null;
            }
            return null;
        }
        else {
            // tiles2 is final and set in the constructor, so this branch is reached only if
            // createKey runs while the constructor is still in progress.
            throw new RuntimeException("Not properly init");
        }
    }

    @Override
    public short getLevel() {
        // getLevel returns the pixel height computed in the constructor, not a level index.
        return this.heightPx;
    }

    @Override
    public short getWidth() {
        return this.widthPx;
    }

    @Override
    public SectionReader getOptions() {
        // The grid serves as its own options reader.
        return this;
    }
}

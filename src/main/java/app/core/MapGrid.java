/*
 * A three-level grid of TileEntity cells that acts as its own SectionReader and reports its
 * dimensions from rowCount and columnCount.
 */
package app.core;

public final class MapGrid extends TileMap2 implements DataSource {

    public short columnCount;

    public TileEntity[][][] cells;

    public short rowCount;

    public MapGrid(SectionReader chunk) {
        super(chunk);
    }

    @Override
    public final TileEntity createKey(byte b, short s, short s2) {
        // cells must be assigned before any lookup. Indices past the layer count, or past the
        // cursor and flags limits, give null instead of an exception.
        TileEntity[][][] tileEntityArr = this.cells;
        if (tileEntityArr == null) {
            throw new RuntimeException("Not properly init");
        }
        if (s < 0 || s2 < 0 || b >= tileEntityArr.length || s >= this.cursor || s2 >= this.flags) {
            return null;
        }
        return tileEntityArr[b][s][s2];
    }

    @Override
    public final short getWidth() {
        return this.rowCount;
    }

    @Override
    public final SectionReader getOptions() {
        return this;
    }

    @Override
    public final short getLevel() {
        return this.columnCount;
    }
}

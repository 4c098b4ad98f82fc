/*
 * Exposes level, width, a four-dimensional short grid, key creation and options.
 */
package app.core;

public interface DataSource {
    short getLevel();

    short getWidth();

    short[][][][] getGrid();

    TileEntity createKey(byte kind, short x, short y);

    SectionReader getOptions();
}

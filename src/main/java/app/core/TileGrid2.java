/*
 * Fixed grid of GridCell slots, rows by columns, with spacing and padding kept as margin and
 * offset.
 */
package app.core;

import java.lang.reflect.Array;

public final class TileGrid2 extends GridBase {
    public final GridCell[][] cells;
    public final int columns;
    public final int rows;
    public final int margin;
    public final int offset;

    public TileGrid2(int rows, int columns, int spacing, int padding) {
        this.rows = rows;
        this.columns = columns;
        this.margin = spacing;
        this.offset = padding;
        // Builds cells[rows][columns] with every slot null; for example 3 by 4 gives 12 empty
        // slots.
        int[] arrsCtr = new int[]{rows, columns};
        this.cells = (GridCell[][]) Array.newInstance(GridCell.class, arrsCtr);
    }
}

/*
 * Stores a fixed-size grid of table cells in one flat row-major array, with get and set by row and
 * column that check bounds.
 */
package app.core;

public final class CellGrid extends StyledBase {
    public final int columnCount;
    public final int rowCount;
    public final int spacing;
    public final int flags;
    public final TableCell[] cells;
    public final ContainerNode[] rows;

    public CellGrid(ContainerNode node, int numColumns, int numRows, int spacing, int flags) {
        super(node);
        // Negative sizes are rejected. Zero is accepted and gives an empty grid, on which every
        // getCell and setCell throws.
        if (numColumns < 0) {
            throw new IllegalArgumentException("numColumns");
        } else if (numRows < 0) {
            throw new IllegalArgumentException("numRows");
        } else {
            this.columnCount = numColumns;
            this.rowCount = numRows;
            this.spacing = spacing;
            this.flags = flags;
            // Cell (row, column) lives at columnCount * row + column, so with 3 columns, row 2
            // column 1 is slot 7.
            this.cells = new TableCell[numColumns * numRows];
            this.rows = new ContainerNode[numRows];
        }
    }

    public final void setCell(int row, int column, TableCell cell) {
        // The column is checked before the row, so when both are out of range the exception names
        // the column.
        if (column >= 0 && column < this.columnCount) {
            if (row >= 0 && row < this.rowCount) {
                this.cells[this.columnCount * row + column] = cell;
            } else {
                throw new IndexOutOfBoundsException("row");
            }
        } else {
            throw new IndexOutOfBoundsException("column");
        }
    }

    public final TableCell getCell(int row, int column) {
        if (column >= 0 && column < this.columnCount) {
            if (row >= 0 && row < this.rowCount) {
                return this.cells[this.columnCount * row + column];
            } else {
                throw new IndexOutOfBoundsException("row");
            }
        } else {
            throw new IndexOutOfBoundsException("column");
        }
    }
}

package app.core;

/**
 * A table with clickable column headers: the size range of each column, the width of columns
 * without one, the column a header drag is resizing, and the column it is sorted by. The base of
 * the tables (GridWidget), whose headers (ColumnHeader) are made for it.
 */
public class TableView extends Widget {
    /** Each column's size range; a column past the end, or a null entry, has none. */
    public SizeRange[] columnSizes = new SizeRange[0];
    /** The preferred width of a column without a size range. */
    public int defaultWidth;
    /** Where the header drag started; Integer.MIN_VALUE while no drag runs. */
    public int resizeStartX = Integer.MIN_VALUE;
    /** The column being resized, or -1. */
    public int resizeColumn = -1;
    /** The width the resized column is dragged to, or -1. */
    public int resizeTarget = -1;
    /** The column the rows are sorted by, or -1 for none. */
    public int sortColumn = -1;
    /** 1 for ascending, 2 for descending. */
    public int sortOrder = 1;

    /** The size range of the column, or null when it has none. */
    public SizeRange columnAt(int column) {
        return column >= 0 && column < this.columnSizes.length ? this.columnSizes[column] : null;
    }

    /**
     * A header click: the sorted column flips between ascending and descending, another column
     * becomes the sorted one, ascending.
     */
    public void toggleSort(int column) {
        if (column == this.sortColumn) {
            this.sortOrder = this.sortOrder == 1 ? 2 : 1;
        } else {
            this.sortColumn = column;
            this.sortOrder = 1;
        }
        setSort(this.sortColumn, this.sortOrder);
    }

    /** Marks the column the rows are sorted by, and its order (GridWidget: its header). */
    public void setSort(int column, int order) {
    }

    /**
     * The width a column header may shrink to, given its own minimum; the table sets no floor of
     * its own, so that minimum stands.
     */
    public int widthOf(int minWidth) {
        return minWidth;
    }
}

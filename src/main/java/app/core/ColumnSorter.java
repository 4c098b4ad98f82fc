/*
 * Sorts a list of UnitInfo rows by a clicked column and shows the result in an ItemTableModel.
 * Clicking the current column flips sortOrder, while clicking another switches column and keeps
 * sortOrder. Each change calls setSort and then resort, which sorts a copy of rows and replaces
 * the table's items.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;

public final class ColumnSorter
        extends TableWidget {
    public SortOrder3 sortColumn;
    // 1 keeps the comparator's order, 2 reverses it.
    public int sortOrder;
    public ItemTableModel table;
    /**
     * Rows in insertion order; resort reads this list but never reorders it.
     */
    public ArrayList<UnitInfo> rows;

    public final void addRow(UnitInfo row) {
        rows.add(row);
    }

    @Override
    public final void clickColumn(int column) {
        super.clickColumn(column);
        SortOrder3[] values = SortOrder3.VALUES;
        // Column indices past the SortOrder3 values are handled only by the base class.
        if (values.length <= column) {
            return;
        }
        SortOrder3 newColumn = values[column];
        SortOrder3 current = this.sortColumn;
        if (current == newColumn) {
            int next = this.sortOrder;
            // Any order other than 1 becomes 1, so the default 0 turns into 1 on the first
            // repeated click.
            int newOrder = (next == 1)
                    ? 2
                    : 1;
            if (newOrder == 0) {
                throw new NullPointerException("order");
            }
            if (next != newOrder) {
                this.sortOrder = newOrder;
                this.setSort(current.code, newOrder);
                this.resort();
            }
            return;
        }
        if (newColumn == null) {
            throw new NullPointerException("column");
        }
        if (current != newColumn) {
            this.sortColumn = newColumn;
            int order = this.sortOrder;
            this.setSort(newColumn.code, order);
            this.resort();
        }
    }

    /**
     * Requires sortColumn to be set, since its comparator is used directly.
     */
    public final void resort() {
        ArrayList<UnitInfo> sorted = new ArrayList<UnitInfo>(this.rows);
        Collections.sort(sorted, this.sortColumn.comparator);
        if (this.sortOrder == 2) {
            Collections.reverse(sorted);
        }
        UnitInfo[] sortedArray = sorted.toArray(new UnitInfo[0]);
        ItemTableModel tbl = this.table;
        UnitInfo[] oldItems = tbl.items;
        // Old slots are resized away before the new array is installed, then slots are laid out
        // for the new length.
        if (oldItems.length > 0) {
            tbl.resizeSlots(0, oldItems.length);
        }
        tbl.items = sortedArray;
        tbl.relayoutSlots(0, sortedArray.length);
    }

}

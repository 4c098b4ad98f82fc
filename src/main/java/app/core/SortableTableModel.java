/*
 * Table of ItemDef rows that re-sorts when a header is clicked. Header index i selects
 * SortOrder4.ALL[i]. Clicking the active column flips sortOrder between 1 and 2, while clicking
 * another column switches to it and keeps the current order; both paths update the indicator
 * before sortRows rebuilds the table.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class SortableTableModel extends TableWidget {
    public PurchaseTableModel tableModel;
    public Collection rows;
    public SortOrder4 sortColumn;
    /**
     * Holds 1 or 2 once a click has set it, and 2 reverses the comparator's order.
     */
    public int sortOrder;

    @Override
    public final void onHeaderClick(int playerIndex) {
        super.onHeaderClick(playerIndex);
        SortOrder4[] sortOrder4Arr = SortOrder4.ALL;
        // Headers past the end of SortOrder4.ALL get only the parent's handling.
        if (sortOrder4Arr.length <= playerIndex) {
            return;
        }
        SortOrder4 sortOrder4 = sortOrder4Arr[playerIndex];
        if (this.sortColumn == sortOrder4) {
            // Clicking the current column toggles between the two orders.
            int i = this.sortOrder;
            // Any order other than 1, including an unset 0, becomes 1.
            int i2 = i == 1 ? 2 : 1;
            if (i2 != 0) {
                if (i != i2) {
                    this.sortOrder = i2;
                    setSortIndicator(sortOrder4.code, i2);
                    sortRows();
                    return;
                }
                return;
            }
            throw new NullPointerException("order");
        }
        if (sortOrder4 != null) {
            SortOrder4 sortOrder42 = this.sortColumn;
            if (sortOrder42 != sortOrder4) {
                this.sortColumn = sortOrder4;
                setSortIndicator(sortOrder4.code, this.sortOrder);
                sortRows();
                return;
            }
            return;
        }
        throw new NullPointerException("column");
    }

    public final void sortRows() {
        ArrayList arrayList = new ArrayList();
        // Rows are copied into a new list, so the rows collection itself is not reordered here.
        for (ItemDef itemDef : (Collection<ItemDef>) this.rows) {
            arrayList.add(itemDef);
        }
        Collections.sort(arrayList, this.sortColumn.comparator);
        if (this.sortOrder == 2) {
            Collections.reverse(arrayList);
        }
        ItemDef[] itemDefArr = (ItemDef[]) arrayList.toArray(new ItemDef[0]);
        PurchaseTableModel itemTableModel2 = this.tableModel;
        ItemDef[] oldItems = itemTableModel2.items;
        // Old slots are passed to resizeSlots before the new array is installed, and relayoutSlots
        // then covers the full new range.
        if (oldItems.length > 0) {
            itemTableModel2.resizeSlots(0, oldItems.length);
        }
        itemTableModel2.items = itemDefArr;
        itemTableModel2.relayoutSlots(0, itemDefArr.length);
    }
}

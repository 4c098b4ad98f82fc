/*
 * Filters and sorts a guild's member rows for a table widget. Clicking a known column either flips
 * the direction of the current column or switches to the new column and keeps the direction. Each
 * change calls setSort and then refreshRows, which rebuilds the row array and hands it to the
 * table model.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;

public final class TableSorter extends TableWidget {
  public Guild rowSource;
  public MemberTableModel table;
  public ItemSlot2 filter;
  public int sortOrder;
  public SortOrder2 sortColumn;
  /** The text ids of the column headers, in column order. */
  public int[] headerIds = new int[0];

  /** Sets the column headers and sorts by column in the current direction. */
  public final void setupColumns(int[] headers, SortOrder2 column) {
    this.headerIds = headers;
    this.sortColumn = column;
    setSort(column.code, sortOrder);
  }

  @Override
  public final void clickColumn(int col) {
    super.clickColumn(col);
    SortOrder2[] all = SortOrder2.ALL;
    if (all.length > col) {
      SortOrder2 u = all[col];
      SortOrder2 prev = sortColumn;
      if (prev == u) {
        int prevDir = sortOrder;
        // Directions alternate between 1 and 2; any direction other than 1, including the initial
        // 0, becomes 1.
        int dir = prevDir == 1 ? 2 : 1;
        if (dir == 0) { throw new NullPointerException("order"); }
        if (prevDir == dir) { return; }
        sortOrder = dir;
        setSort(prev.code, dir);
        refreshRows();
      } else if (u == null) {
        throw new NullPointerException("column");
      } else if (prev == u) {
        return;
      } else {
        sortColumn = u;
        int dir = sortOrder;
        setSort(u.code, dir);
        refreshRows();
      }
    }
  }

  public final void refreshRows() {
    ArrayList sel = new ArrayList();
    for (RankedEntry e : rowSource.getMembers()) {
      ItemSlot2 f = filter;
      // An entry passes when there is no filter, or when the filter is disabled or the entry is
      // selected, and the filter label is empty or matches the entry's label.
      if (f == null || (!f.enabled || e.selected) && (f.label.isEmpty() || AddressUtil.matches(e.info.label, f.label))) {
        sel.add(e);
      }
    }
    Collections.sort(sel, sortColumn.comparator);
    // Direction 2 is descending, so the comparator's ascending order is reversed.
    if (sortOrder == 2) { Collections.reverse(sel); }
    RankedEntry[] arr = (RankedEntry[]) sel.toArray(new RankedEntry[0]);
    MemberTableModel tv = table;
    tv.cachedRows = new BoxLayout[arr.length];
    RankedEntry[] old = tv.rows;
    if (old.length > 0) { tv.resizeRows(0, old.length); }
    tv.rows = arr;
    tv.relayoutRows(0, arr.length);
    layout();
  }
}

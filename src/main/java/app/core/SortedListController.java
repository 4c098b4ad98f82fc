/*
 * Table of ParentedListener entries taken from AppState.licenseState.tickA, filtered by the filter
 * slot and ordered by the chosen SortOrder6 column. onShow and header clicks both end in
 * rebuildList, which refills the table and clears tickA's dirty flag. As a result, onShow rebuilds
 * only after tickA has changed again.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;

public final class SortedListController extends TableWidget {

	public ItemSlot2 filter;
	public SortOrder6 sortColumn;
	/**
	 * 1 keeps the comparator's order; 2 reverses it.
	 */
	public int sortOrder;
	public TableBody tableView;

	@Override
	public final void onShow(DrawContext ctx) {
		super.onShow(ctx);
		if (AppState.licenseState.tickA.consumeDirty()) {
			rebuildList();
		}
	}

	@Override
	public final void onHeaderClick(int column) {
		super.onHeaderClick(column);
		SortOrder6[] values = SortOrder6.VALUES;
		// Clicks on columns past the SortOrder6 values are ignored.
		if (values.length <= column) {
			return;
		}

		SortOrder6 column2 = values[column];
		SortOrder6 existing = sortColumn;
		if (existing == column2) {
			int current = this.sortOrder;
			// Clicking the current column toggles the order: 1 becomes 2, and 2 or any other value
			// becomes 1.
			int next = current == 1 ? 2 : 1;
			if (next == 0) {
				throw new NullPointerException("order");
			}
			if (current == next) {
				return;
			}
			this.sortOrder = next;
			applySort(existing.code, next);
		} else {
			if (column2 == null) {
				throw new NullPointerException("column");
			}
			if (existing == column2) {
				return;
			}
			sortColumn = column2;
			int order = this.sortOrder;
			applySort(column2.code, order);
		}
		rebuildList();
	}

	public final void rebuildList() {
		ArrayList list = new ArrayList();
		for (ParentedListener listener : (Iterable<ParentedListener>) AppState.licenseState.tickA) {
			ItemSlot2 filter = this.filter;
			if (filter != null) {
				// An enabled filter drops disabled listeners; an empty filter label skips the name
				// match.
				if (filter.enabled && !listener.enabled) {
					continue;
				}
				if (!filter.label.isEmpty()) {
					String name = listener.parent.label;
					String flags = filter.label;
					if (!AddressUtil.matches(name, flags)) {
						continue;
					}
				}
			}
			list.add(listener);
		}
		// sortColumn must be set by now, since its comparator drives the sort.
		Collections.sort(list, sortColumn.comparator);
		if (sortOrder == 2) {
			Collections.reverse(list);
		}
		ParentedListener[] items = (ParentedListener[]) list.toArray(new ParentedListener[0]);
		TableBody table = tableView;
		if (table.size() > 0) {
			table.removeRange(0, table.size());
		}
		table.items = items;
		table.renderers = new RowRenderer[items.length];
		table.cells = new CellState[items.length];
		table.insertRange(0, table.size());
		AppState.licenseState.tickA.consumeDirty();
	}
}

/*
 * Table widget that shows the app's channel list filtered by label text and sorted by a chosen
 * column. Clicking a new column makes it the sort column. Clicking the current one switches the
 * order between 1 and 2. resort rebuilds the entries and consumes the list's dirty flag. Attaching
 * re-sorts only when consumeDirty reports true.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SortedTableModel extends TableWidget {

	public SortOrder sortColumn;
	
	public int sortOrder;
	
	public EntryTableModel tableModel;
	
	public LiteralMatcher filter;
	
	@Override
	public final void onAttached(final DrawContext context) {
		super.onAttached(context);
		if (AppState.licenseState.tickB.consumeDirty()) {
			resort();
		}
	}
	
	@Override
	public final void onColumnClicked(final int column) {
		super.onColumnClicked(column);
		final SortOrder[] columns = SortOrder.ALL_ORDERS;
		// Clicks on columns beyond the defined orders are ignored after the base handling runs.
		if (columns.length <= column) {
			return;
		}
		final SortOrder newColumn = columns[column];
		final SortOrder oldColumn = this.sortColumn;
		if (oldColumn == newColumn) {
			int oldOrder = this.sortOrder;
			// Orders 1 and 2 swap with each other. Any other value, including 0, becomes 1.
			oldOrder = oldOrder == 1 ? 2 : 1;
			if (oldOrder == 0) {
				throw new NullPointerException("order");
			}
			if (this.sortOrder != oldOrder) {
				this.sortOrder = oldOrder;
				setSortIndicator(oldColumn.priority, oldOrder);
				resort();
			}
		} else {
			if (newColumn == null) {
				throw new NullPointerException("column");
			}
			if (oldColumn != newColumn) {
				this.sortColumn = newColumn;
				final int oldOrder = this.sortOrder;
				// A newly chosen column keeps the current order.
				setSortIndicator(newColumn.priority, oldOrder);
				resort();
			}
		}
	}

	public final void resort() {
		final List<ChannelInfo> filtered = new ArrayList<>();
		for (final ChannelInfo item : (Iterable<ChannelInfo>) AppState.licenseState.tickB) {
			final LiteralMatcher filter = this.filter;
			// A null or empty filter keeps every item.
			if (filter != null && !filter.text.isEmpty()) {
				if (!AddressUtil.matches(item.label, filter.text)) {
					continue;
				}
			}
			filtered.add(item);
		}
		Collections.sort(filtered, this.sortColumn.comparator);
		// Order 2 reverses the comparator's result, which gives a descending sort.
		if (this.sortOrder == 2) {
			Collections.reverse(filtered);
		}
		final ChannelInfo[] filteredItems = (ChannelInfo[]) filtered.toArray(new ChannelInfo[0]);
		final EntryTableModel tableModel = this.tableModel;
		final ChannelInfo[] oldItems = tableModel.entries;
		// The old entry range goes to resizeSlots before the array is swapped and the new range is
		// laid out.
		if (oldItems.length > 0) {
			tableModel.resizeSlots(0, oldItems.length);
		}
		tableModel.entries = filteredItems;
		tableModel.relayoutSlots(0, filteredItems.length);
		// Consumes the dirty flag so that the next onAttached skips a repeated resort.
		AppState.licenseState.tickB.consumeDirty();
	}

}

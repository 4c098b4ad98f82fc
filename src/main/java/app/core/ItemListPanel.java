/*
 * Panel that sets four fixed table column widths before laying out its children. It allows closing
 * only while the filter field is valid, and it creates one Delete button per item.
 */
package app.core;

import java.util.ArrayList;

public final class ItemListPanel extends Background {
	public UnitData listener;

	public EditField filter;
	public ArrayList items;
	public Button3[] deleteButtons;
	public RecordTableModel header;
	public TableWidget sizeLayout;

	@Override
	public final void layout() {
		TableWidget table = this.sizeLayout;
		table.setColumnWidth(0, 90);
		table.setColumnWidth(1, 165);
		table.setColumnWidth(2, 425);
		table.setColumnWidth(3, 60);
		// The table is refreshed with the new widths before the parent layout runs.
		table.refresh();
		super.layout();
	}

	@Override
	public final boolean canClose(KeyEvent2 event) {
		if (this.filter.isValid()) {
			return true;
		}
		return false;
	}
	public final void buildDeleteButtons() {
		// Each task captures index i, so the buttons match the items list as it was when this
		// method ran.
		deleteButtons = new Button3[(items).size()];
		for (int i = 0; i < (items).size(); i++) {
			deleteButtons[i] = new Button3("Delete");
			deleteButtons[i].addListener(new NoteDeleteTask(this, i, 0));
		}
	}

}

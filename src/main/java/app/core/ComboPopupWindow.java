package app.core;

public final class ComboPopupWindow extends PopupWindowBase {

	public final ComboBoxPopup target;

	@Override
	public final void onBackPressed() {
		// Back restores the combo's current selection and then dismisses its popup.
		ComboBox combo = (ComboBox) target;
		combo.setSelection(combo.selection);
		combo.layoutHelper.dismissPopup();
	}

	public ComboPopupWindow(ComboBox comboBox, ComboBox anchor) {
		super(anchor);
		target = comboBox;
	}

	/** Opens with the combo's entries as its list holds them now. */
	@Override
	public final boolean attachToParent() {
		((ComboBox) target).fillEntries();
		return super.attachToParent();
	}

	/** The height of the entry list, which the combo opens the popup with (positionPopup). */
	@Override
	public final int getContentHeight() {
		return ((ComboBox) target).entryList.getPreferredHeight();
	}

	/** The entry list fills the popup, which the combo places again while the list's height changes (as its entries take their theme). */
	@Override
	public final void layoutChildren() {
		if (this.height != getContentHeight()) {
			target.positionPopup();
		}
		for (Widget child : this.children) {
			child.setPosition(0, 0);
			child.setSize(this.width, this.height);
		}
	}
}

package app.core;

public final class FlushTask2 extends PopupWindowBase {

	public final ComboBoxPopup target;

	@Override
	public final void onBackPressed() {
		// Back restores the combo's current selection and then dismisses its popup.
		ComboBox combo = (ComboBox) target;
		combo.setSelection(combo.selection);
		combo.layoutHelper.dismissPopup();
	}

	public FlushTask2(ComboBox comboBox, ComboBox anchor) {
		super(anchor);
		target = comboBox;
	}
}

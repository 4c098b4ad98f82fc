/*
 * Handles a click in an autocomplete dropdown. It resolves the chosen item, applies it to the
 * owning field, forwards the click to the field's own item listener and then closes the popup.
 * When the click has no adapter position, the popup list's current selection stands in, but only
 * while the popup is showing.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;


/**
 * 下拉选择项点击
 */
public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
	public final DropdownAutoComplete owner;

	public DropdownItemClickListener(DropdownAutoComplete dropdown)
	{
		owner=dropdown;
	}

	@Override
    public final void onItemClick(AdapterView adapterView, View view, int pos, long id)
    {
        Object selected;
        ListPopupWindow popup = this.owner.permission;
        // A negative position means no row was clicked directly, and a hidden popup then gives a
        // null item.
        if (pos < 0) {
            if (popup.popup.isShowing()) {
                selected=popup.mDropDownList.getSelectedItem();
            } else {
                selected=null;
            }
        } else {
            selected = this.owner.getAdapter().getItem(pos);
        }
        DropdownAutoComplete.applyItem(this.owner, selected);
        AdapterView.OnItemClickListener onItemClickListener = this.owner.getOnItemClickListener();
        if (onItemClickListener != null) {
            View selectedView;
            // A missing view or position is replaced by the popup's selected view, position and
            // id. When the popup is hidden these become null, -1 and Long.MIN_VALUE.
            if (view == null || pos < 0) {
                if (popup.popup.isShowing()) {
                    selectedView = popup.mDropDownList.getSelectedView();
                } else {
                    selectedView = null;
                }
                if (popup.popup.isShowing()) {
                    pos = popup.mDropDownList.getSelectedItemPosition();
                } else {
                    pos = -1;
                }
                if (popup.popup.isShowing()) {
                    id = popup.mDropDownList.getSelectedItemId();
                } else {
                    id = Long.MIN_VALUE;
                }
                view = selectedView;
            }
            onItemClickListener.onItemClick(popup.mDropDownList, view, pos, id);
        }
        // Dismissal comes last because the selection reads above return values only while the
        // popup is showing.
        popup.dismiss();
    }
}

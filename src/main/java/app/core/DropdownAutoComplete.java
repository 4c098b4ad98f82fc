package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

/**
 * A text field with a drop-down of choices shown in its own list popup (kept in permission); a
 * chosen item's text is put in the field without filtering again. rippleColor and
 * backgroundColor colour the selected row.
 */
public class DropdownAutoComplete extends AutoCompleteTextView {
    public final ListPopupWindow permission;
    public ColorStateList rippleColor;
    public int backgroundColor;

    public DropdownAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.permission = new ListPopupWindow(context, null, android.R.attr.listPopupWindowStyle, 0);
        this.permission.mModal = true;
        this.permission.anchorView = this;
        this.permission.itemClickListener = new DropdownItemClickListener(this);
    }

    @Override
    public <T extends ListAdapter & android.widget.Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        permission.setAdapter2(getAdapter());
    }

    @Override
    public void showDropDown() {
        permission.show();
    }

    @Override
    public void dismissDropDown() {
        permission.dismiss();
    }

    /** Shows item's text in view, without filtering the choices again. */
    public static void applyItem(DropdownAutoComplete view, Object item) {
        view.setText(view.convertSelectionToString(item), false);
    }
}

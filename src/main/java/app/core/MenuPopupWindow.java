package app.core;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list popup used for menus: its list is a SubmenuListView, which opens and closes
 * submenus from the keyboard.
 */
public final class MenuPopupWindow extends ListPopupWindow {
    public MenuPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public PopupListView createDropDownList(Context context, boolean hijackFocus) {
        return new SubmenuListView(context, hijackFocus);
    }
}

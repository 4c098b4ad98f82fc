/*
 * PopupWindow subclass whose overrides forward their arguments unchanged to PopupWindow and are
 * marked final.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public final class DropDownPopupWindow extends PopupWindow {
    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public final void update(View anchor, int xoff, int yoff, int width, int height) {
        super.update(anchor, xoff, yoff, width, height);
    }

    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * All four arguments go straight to PopupWindow, so style attributes are resolved by the
     * platform.
     */
    public DropDownPopupWindow(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
    }
}

/*
 * Sets a popup window's touch-modal flag through a direct call to PopupWindow.setTouchModal.
 */
package app.core;

import android.widget.PopupWindow;

public abstract class PopupWindowCompat {
    public static void setTouchModal(PopupWindow popupWindow, boolean touchModal) {
        popupWindow.setTouchModal(touchModal);
    }
}

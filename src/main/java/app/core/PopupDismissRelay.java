package app.core;

import android.widget.PopupWindow;

/**
 * Told when a popup a PopupController made goes away; the controller then forgets it and tells
 * its own dismiss listener.
 */
public final class PopupDismissRelay implements PopupWindow.OnDismissListener {
    public final PopupController controller;

    public PopupDismissRelay(PopupController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss() {
        controller.dismiss();
    }
}

/*
 * Owns a lazily built menu popup for an anchor view: getPopup() creates it on first use, choosing
 * a cascading ExpandableMenu on wide enough screens or a StandardMenuPopup otherwise, and copies
 * the current settings into it. showAt() positions and shows it, and dismiss() drops the instance
 * and forwards to the registered dismiss listener, so the next show builds a new popup.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pokejia.client.R;

public class PopupController {

    public final Context context;
    public final MenuBuilder adapter;
    /**
     * Passed to each created popup as its dismiss listener; it is constructed with this
     * controller.
     */
    public final PopupDismissRelay dismissHelper = new PopupDismissRelay(this);
    public final int xOffset;
    public final int yOffset;
    public View anchorView;
    public PopupMenu popup;
    public StateCallback listener;
    public PopupWindow.OnDismissListener dismissListener;
    /**
     * gravity, listener and overlapAnchor are copied only when a popup is created, so later
     * changes reach the popup only after dismiss() clears it.
     */
    public int gravity = Gravity.START;
    public boolean overlapAnchor;
    /**
     * Passed to the popup constructors; overlapAnchor, not this field, is what setModal receives.
     */
    public final boolean modal;


    public PopupController(int i, int i2, Context context, View view, MenuBuilder menu, boolean useMax) {
        this.context = context;
        this.adapter = menu;
        this.anchorView = view;
        this.modal = useMax;
        this.xOffset = i;
        this.yOffset = i2;

    }

    public void dismiss() {
        popup = null;
        PopupWindow.OnDismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public final boolean isShowing() {
        PopupMenu handle = this.popup;
        return handle != null && handle.isShowing();
    }

    /**
     * With z true the popup is placed at (i, i2), and when the resolved horizontal gravity is
     * RIGHT (masked value 5) the x offset moves left by the anchor's width. The anchor bounds
     * become a 48 dp square centred on that point, e.g. density 2.0 gives a 48 px half-size and a
     * 96 px square. With z false only the icon flag changes before show().
     */
    public final void showAt(int i, int i2, boolean z, boolean z2) {
        PopupMenu popup = getPopup();
        popup.setForceShowIcon(z2);
        if (z) {
            int startPosition = i;
            int topPosition = i2;
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & 7) == 5) {
                startPosition -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(startPosition);
            popup.setVerticalOffset(topPosition);
            int clickAreaSize = (int) ((48 * this.context.getResources().getDisplayMetrics().density) / 2.0f);
            Rect clickedRect = new Rect(startPosition - clickAreaSize, topPosition - clickAreaSize, startPosition + clickAreaSize, topPosition + clickAreaSize);
            popup.anchorBounds = clickedRect;
        }
        popup.show();

    }

    public final PopupMenu getPopup() {
        if (this.popup == null) {
            Context context = this.context;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            PopupMenu popup;
            // The smaller of the real display's width and height is compared with the
            // cascading-menu minimum, so the choice does not depend on orientation.
            if (Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {

                popup = new ExpandableMenu(this.context, this.anchorView, this.xOffset, this.yOffset, this.modal);

            } else {
                popup = new StandardMenuPopup(this.xOffset, this.yOffset, this.context, this.anchorView, this.adapter, this.modal);

            }

            popup.setMenu(this.adapter);
            popup.setOnDismissListener(this.dismissHelper);
            popup.setAnchorView(this.anchorView);
            popup.setCallback(this.listener);

            popup.setModal(this.overlapAnchor);
            popup.setDropDownGravity(this.gravity);
            this.popup = popup;
        }
        return this.popup;
    }
}

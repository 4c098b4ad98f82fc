/*
 * Long-press touch listener whose behavior depends on mode. Mode 0 works a MenuButtonView's
 * overflow menu through its presenter, and any other mode treats target as a SpinnerView and
 * popupSource as an AnchoredPopup. beginDrag opens the menu or popup and dismissPopup closes it.
 * getPopup returns the popup handle, or null in mode 0 when no overflow popup exists.
 */
package app.core;

import android.view.View;

public final class ViewActionWrapper extends LongPressTouchListener {
    public final int mode;
    public final View target;
    public final Object popupSource;

    public ViewActionWrapper(View target, View source, Object popupSource, int mode) {
        super(source);
        this.mode = mode;
        this.target = target;
        this.popupSource = popupSource;
    }

    @Override
    public final boolean beginDrag() {
        int result = mode;
        View view = target;
        switch(result) {
            default: {
                result = 1;
                SpinnerView spinner = (SpinnerView) view;
                // Shows the popup only when it is not already showing; the method reports true
                // either way.
                if (!spinner.getInternalPopup().isShowing()) {
                    spinner.popup.show(spinner.getTextDirection(), spinner.getTextAlignment());
                }
                break;
            }
            case 0: {
                result = 1;
                ((MenuButtonView) view).presenter.showOverflowMenu();
                break;
            }
        }
        return result != 0;
    }

    @Override
    public final boolean dismissPopup() {
        int type = mode;
        boolean handled = true;
        switch(type) {
            default: {
                // Other modes defer to LongPressTouchListener's own dismissal and still report
                // true, since its result is not used.
                super.dismissPopup();
                break;
            }
            case 0: {
                ActionMenuPresenter presenter = ((MenuButtonView) target).presenter;
                // Returns false while an opening is still posted. Otherwise the popups are closed and
                // the call reports the event as handled.
                if (presenter.pendingOverflow != null) {
                    handled = false;
                } else {
                    presenter.hidePopup();
                }
                break;
            }
        }
        return handled;
    }

    @Override
    public final PopupHandle getPopup() {
        PopupHandle popup = null;
        switch(mode) {
            default: {
                // Cast to AnchoredPopup, so popupSource must be one in every mode other than 0.
                popup = (AnchoredPopup) popupSource;
                break;
            }
            case 0: {
                PopupController controller = ((MenuButtonView) target).presenter.overflowPopup;
                if (controller != null) {
                    popup = controller.getPopup();
                }
            }
        }
        return popup;
    }
}

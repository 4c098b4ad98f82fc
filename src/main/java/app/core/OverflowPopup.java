/*
 * Popup controller for an action-menu presenter, with a mode chosen by the constructor used: 0 for
 * a submenu and 1 for the menu builder. Both constructors copy the presenter's popup callback into
 * listener and onto the popup if one exists. dismiss() clears the presenter field that refers to
 * this mode's popup before the superclass dismisses it. Mode 1 also closes the presenter's menu.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.pokejia.client.R;

public final class OverflowPopup extends PopupController {
    public final int mode;
    public final ActionMenuPresenter owner;

    public OverflowPopup(ActionMenuPresenter presenter, Context context, SubMenuWrapper subMenu, View anchorView) {
        super(R.attr.actionOverflowMenuStyle, 0, context, anchorView, subMenu, false);
        this.mode = 0;
        this.owner = presenter;
        // A submenu whose item is not an action button anchors to the overflow button, or to the
        // menu view when there is no overflow button.
        if (!subMenu.menuItem.isActionButton()) {
            View view = presenter.overflowButton;
            this.anchorView = view == null ? (View) presenter.menuView : view;
        }
        // The popup may not exist yet, hence the null check before setting its callback.
        StateCallback callback = this.listener = presenter.popupPresenterCallback;
        MenuPresenter menuPresenter = this.popup;
        if (menuPresenter != null) {
            menuPresenter.setCallback(callback);
        }
    }

    public OverflowPopup(ActionMenuPresenter presenter, Context context, MenuBuilder menuBuilder, View anchor) {
        super(R.attr.actionOverflowMenuStyle, 0, context, anchor, menuBuilder, true);
        this.mode = 1;
        this.owner = presenter;
        // 8388613 is Gravity.END, which aligns the popup to the end edge.
        this.gravity = 8388613;
        StateCallback callback = this.listener = presenter.popupPresenterCallback;
        MenuPresenter menuPresenter = this.popup;
        if (menuPresenter != null) {
            menuPresenter.setCallback(callback);
        }
    }

    @Override
    public final void dismiss() {
        ActionMenuPresenter presenter = this.owner;
        switch (this.mode) {
            case 0:
                presenter.actionButtonPopup = null;
                super.dismiss();
                return;
            default:
                MenuBuilder menuBuilder = presenter.menu;
                if (menuBuilder != null) {
                    menuBuilder.close(true);
                }
                presenter.overflowPopup = null;
                super.dismiss();
                return;
        }
    }
}

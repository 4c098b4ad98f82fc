package app.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

/**
 * Shows a menu in an ActionMenuView: action items in the bar, the rest in an overflow popup
 * opened from the overflow button, and sub-menus in popups of their own.
 */
public final class ActionMenuPresenter implements MenuPresenter {
    public Context context;
    public MenuBuilder menu;
    public ActionMenuView menuView;
    public View overflowButton;
    public OverflowPopup overflowPopup;
    public OverflowPopup actionButtonPopup;
    /** The posted opening of the overflow popup, until it has run. */
    public DispatchRunnable5 pendingOverflow;
    /** Told when the popups' menus open and close. */
    public final StateCallback popupPresenterCallback = new CompatWrapper(30, this);
    public StateCallback stateCallback;

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        this.context = context;
        this.menu = menu;
    }

    @Override
    public void onMenuChanged(MenuBuilder menu, boolean allMenusAreClosing) {
        this.hidePopup();
        if (this.stateCallback != null) {
            this.stateCallback.notifyChanged(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean isOverflowVisible() {
        return this.overflowButton != null;
    }

    @Override
    public boolean collapseItemActionView(MenuData item) {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuData item) {
        return false;
    }

    @Override
    public void updateMenuView() {
        if (this.menuView != null) {
            this.menuView.requestLayout();
        }
    }

    /** Opens a sub-menu with visible items in a popup anchored to its item or the overflow button. */
    @Override
    public boolean onSubMenuSelected(SubMenuWrapper subMenu) {
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        this.actionButtonPopup = new OverflowPopup(this, this.context, subMenu, this.menuView);
        this.actionButtonPopup.showAt(0, 0, false, false);
        if (this.stateCallback != null) {
            this.stateCallback.canHandle(subMenu);
        }
        return true;
    }

    @Override
    public void setCallback(StateCallback callback) {
        this.stateCallback = callback;
    }

    public boolean isOverflowShowing() {
        return this.overflowPopup != null && this.overflowPopup.isShowing();
    }

    /** Posts the opening of the overflow popup when there are items for it and nothing is open. */
    public boolean showOverflowMenu() {
        if (this.isOverflowShowing() || this.pendingOverflow != null || this.menu == null || this.menuView == null) {
            return false;
        }
        this.menu.flagActionItems();
        if (this.menu.mNonActionItems.isEmpty()) {
            return false;
        }
        OverflowPopup popup = new OverflowPopup(this, this.context, this.menu, this.overflowButton);
        this.pendingOverflow = new DispatchRunnable5(this, 0, popup);
        this.menuView.post(this.pendingOverflow);
        return true;
    }

    /** Closes the overflow and sub-menu popups, or drops a posted opening. */
    public boolean hidePopup() {
        boolean hidden = false;
        if (this.pendingOverflow != null && this.menuView != null) {
            this.menuView.removeCallbacks(this.pendingOverflow);
            this.pendingOverflow = null;
            hidden = true;
        }
        if (this.overflowPopup != null) {
            this.overflowPopup.dismiss();
            hidden = true;
        }
        if (this.actionButtonPopup != null) {
            this.actionButtonPopup.dismiss();
            hidden = true;
        }
        return hidden;
    }
}

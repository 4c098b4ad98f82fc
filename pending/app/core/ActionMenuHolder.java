package app.core;

import androidx.appcompat.view.menu.ActionMenuItemView;

/**
 * Long-press listener that opens the popup of an action menu item.
 */
public final class ActionMenuHolder extends LongPressTouchListener {
    public final ActionMenuItemView menuItemView;

    public ActionMenuHolder(ActionMenuItemView menuItemView) {
        super(menuItemView);
        this.menuItemView = menuItemView;
    }

    @Override // app.core.LongPressTouchListener
    public final boolean beginDrag() {
        PopupHandle popup;
        boolean flag = false;
        if (this.menuItemView.c81 != null && this.menuItemView.c81.invokeItem(this.menuItemView.EP1) && (popup = getPopup()) != null && popup.isShowing()) {
            flag = true;
        }
        return flag;
    }

    @Override // app.core.LongPressTouchListener
    public final PopupHandle getPopup() {
        PopupController popupController;
        MenuItemData menuItemData = this.menuItemView.strictfp__2;
        // No popup when the item has no data or its source has no controller.
        if (menuItemData == null || (popupController = ((WrappedStream) menuItemData).source.actionButtonPopup) == null) {
            return null;
        }
        return popupController.getPopup();
    }
}

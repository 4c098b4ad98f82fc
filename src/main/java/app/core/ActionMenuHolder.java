/*
 * Connects long-press handling to an action menu item view. beginDrag performs the item's action
 * through the view's invoker and succeeds only if a popup is then showing. getPopup reaches that
 * popup through the view's popup callback and the controller held by its source.
 */
package app.core;

import androidx.appcompat.view.menu.ActionMenuItemView;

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
        // The conditions short-circuit in order, so the action runs first and the popup is looked
        // up only afterwards. A null invoker or a failed action ends with false.
        if (this.menuItemView.itemInvoker != null && this.menuItemView.itemInvoker.performItemAction(this.menuItemView.itemData, null, 0) && (popup = getPopup()) != null && popup.isShowing()) {
            flag = true;
        }
        return flag;
    }

    @Override // app.core.LongPressTouchListener
    public final PopupHandle getPopup() {
        PopupController popupController;
        WrappedStream popupCallback = this.menuItemView.popupCallback;
        // No popup when the item has no popup callback or its presenter has no controller.
        if (popupCallback == null || (popupController = popupCallback.source.actionButtonPopup) == null) {
            return null;
        }
        return popupController.getPopup();
    }
}

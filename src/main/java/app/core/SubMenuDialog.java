package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/**
 * Shows a submenu as a list dialog: a click runs the item, back or menu closes the submenu, and
 * closing the menu dismisses the dialog.
 */
public final class SubMenuDialog implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, StateCallback {

    public SubMenuWrapper subMenu;
    public ExpandedMenuPresenter presenter;
    public AppAlertDialog dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        subMenu.performItemAction(presenter.adapter.getItem(which), null, 0);
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            Window window = dialog.getWindow();
            View decor = window == null ? null : window.getDecorView();
            KeyEvent.DispatcherState state = decor == null ? null : decor.getKeyDispatcherState();
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (state != null) {
                    state.startTracking(event, this);
                    return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()
                    && state != null && state.isTracking(event)) {
                subMenu.close(true);
                dialogInterface.dismiss();
                return true;
            }
        }
        return subMenu.performShortcut(keyCode, event, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        presenter.onMenuChanged(subMenu, true);
    }

    /** Submenus of this submenu are not opened from here. */
    @Override
    public final boolean canHandle(MenuBuilder parent) {
        return false;
    }

    /** Closing all menus, or this submenu, dismisses the dialog. */
    @Override
    public final void notifyChanged(MenuBuilder parent, boolean force) {
        if ((force || parent == subMenu) && dialog != null) {
            dialog.dismiss();
        }
    }
}

/*
 * Menu callback for a Toolbar: it never handles item selection itself, and when the menu closes it
 * asks each registered menu host callback to prepare its menu again.
 */
package app.core;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;


import java.util.concurrent.CopyOnWriteArrayList;

public final class ToolbarCallback implements Tagged3, MenuCallback {
    public final Toolbar toolbar;

    public ToolbarCallback(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Returning false leaves the selected item to other handlers.
        return false;
    }

    @Override
    public final void onMenuClosed(MenuBuilder menu) {
        Toolbar toolbar = this.toolbar;
        ActionMenuPresenter presenter = toolbar.mMenuView.mPresenter;
        // Menus are prepared again only when there is no presenter or its overflow menu is not
        // showing.
        if (presenter == null || !presenter.isOverflowShowing()) {
            for (ConfigHolder3 holder : (CopyOnWriteArrayList<ConfigHolder3>) toolbar.mMenuHostHelper.callbacks) {
                holder.holdedConfig.prepareMenu();
            }
        }
    }
}

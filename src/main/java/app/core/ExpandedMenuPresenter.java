/*
 * Shows a MenuBuilder's items in an ExpandedMenuView list through a MenuAdapter2 and sends each
 * click back to the menu as an item action. Choosing a submenu with visible items opens an alert
 * dialog driven by a fresh nested presenter, with a SubMenuDialog as its callback. Menu changes go
 * to the optional StateCallback, and adapter refreshes happen only once an adapter exists.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ExpandedMenuPresenter implements MenuPresenter, AdapterView.OnItemClickListener {
    public Context context;
    public MenuBuilder menu;
    public MenuAdapter2 adapter;
    public StateCallback callback;
    public ExpandedMenuView menuView;
    public LayoutInflater inflater;

    public ExpandedMenuPresenter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
        // A new context replaces the held one only when one was already set; the inflater is then
        // created only if missing.
        if (this.context != null) {
            this.context = context;
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
        }

        this.menu = menu;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onMenuChanged(MenuBuilder menu, boolean state) {
        if (callback != null) {
            callback.notifyChanged(menu, state);
        }

    }

    /**
     * No overflow and no action-view expansion: these three methods return false unconditionally.
     */
    @Override
    public final boolean isOverflowVisible() {
        return false;
    }

    @Override
    public final boolean collapseItemActionView(MenuData menuBuilder) {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuData menuBuilder) {
        return false;
    }

    @Override
    public final void updateMenuView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void setCallback(StateCallback listener) {
        callback = listener;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clicks require an adapter; the clicked position is mapped to its item and performed with
        // flags 0 and this presenter.
        MenuAdapter2 adapter = this.adapter;
        MenuData item = adapter.getItem(position);
        menu.performItemAction(item, this, 0);
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuWrapper subMenu) {
        // Submenus without visible items are not shown and report false.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }

        // The SubMenuDialog is the nested presenter's callback and the dialog's positive, key and
        // dismiss listener.
        SubMenuDialog callback = new SubMenuDialog();
        callback.subMenu = subMenu;
        final DialogBuilder builder = new DialogBuilder(subMenu.context);
        ExpandedMenuPresenter presenter = new ExpandedMenuPresenter(((AlertParams) builder.data).context);
        callback.presenter = presenter;
        presenter.callback = callback;
        subMenu.addMenuPresenter(presenter, subMenu.context);
        presenter = callback.presenter;
        if (presenter.adapter == null) {
            presenter.adapter = new MenuAdapter2(presenter);
        }

        MenuAdapter2 adapter = presenter.adapter;
        AlertParams alertController = (AlertParams) builder.data;
        (alertController).adapter = adapter;
        (alertController).positiveListener = callback;
        View headerView = subMenu.headerView;
        // A header view takes the place of the header icon and title.
        if (headerView != null) {
            (alertController).customView = headerView;
        } else {
            (alertController).icon = subMenu.headerIcon;
            CharSequence title = subMenu.headerTitle;
            (alertController).title = title;
        }

        (alertController).keyListener = callback;

        callback.dialog = builder.buildDialog();

        callback.dialog.setOnDismissListener(callback);
        // The window attributes are edited in place before show().
        WindowManager.LayoutParams lp = callback.dialog.getWindow().getAttributes();
        lp.type = 1003;
        lp.flags |= 131072;
        callback.dialog.show();
        // The outer callback hears of the submenu only after its dialog is showing.
        StateCallback callback2 = this.callback;
        if (callback2 != null) {
            callback2.canHandle(subMenu);
        }

        return true;
    }
}

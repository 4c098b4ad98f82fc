package app.core;

import android.content.Context;

/**
 * Shows a menu's items in some view: set up for a menu, told when it changes, and asked to expand
 * or collapse an item's action view or to open a sub-menu.
 */
public interface MenuPresenter {

    void initForMenu(Context context, MenuBuilder menu);

    void onMenuChanged(MenuBuilder menu, boolean allMenusAreClosing);

    boolean isOverflowVisible();

    /** Collapses the item's action view. */
    boolean collapseItemActionView(MenuData item);

    /** Expands the item's action view. */
    boolean expandItemActionView(MenuData item);

    /** Brings the presenter's views up to date with the menu. */
    void updateMenuView();

    boolean onSubMenuSelected(SubMenuWrapper subMenu);

    /** Presenters that report nothing back ignore the callback. */
    default void setCallback(StateCallback callback) {
    }
}

package app.core;

/**
 * Told when the pointer hovers onto or off a menu item, so a cascading menu can open or close
 * the item's submenu.
 */
public interface MenuCallback2 {
    /** The pointer left item. */
    void onMenuItemSelected2(MenuBuilder menu, MenuData item);

    /** The pointer entered item. */
    void onMenuChanged(MenuBuilder menu, MenuData item);
}

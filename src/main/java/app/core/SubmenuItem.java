/*
 * Menu button that opens its menu as a submenu at a fixed depth through a shared MenuManager.
 */
package app.core;

/**
 * Expandable root item that opens a submenu.
 */
public final class SubmenuItem extends MenuButton implements Runnable {
    public final Menu2 menu;
    public final MenuManager menuManager;
    public final int index;

    public SubmenuItem(Menu2 menu, MenuManager manager, int i) {
        super(menu);
        this.menu = menu;
        this.menuManager = manager;
        this.index = i;
        // The button registers itself as its own listener, so activating it calls run.
        addListener(this);
    }

    @Override
    public final String getWidgetType() {
        return "submenubtn";
    }

    @Override
    public final void run() {
        // Opens the menu at this item's depth, anchored to this button, with positioning turned
        // on.
        menuManager.openSubmenu(index, menu, this, true);
    }
}

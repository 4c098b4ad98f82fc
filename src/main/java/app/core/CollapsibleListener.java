package app.core;

/**
 * Brings a collapsible menu's cells, toggle and button style in line with its expanded flag:
 * kind 0 runs on every change of the flag, kind 1 runs once, posted when the menu is built, so the
 * initial state reaches the cells too.
 */
public final class CollapsibleListener implements Runnable {
    public final CollapsibleMenu menu;
    public final int kind;

    public CollapsibleListener(CollapsibleMenu menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.menu.syncExpanded();
    }
}

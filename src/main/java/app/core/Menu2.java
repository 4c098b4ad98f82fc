package app.core;

import java.util.ArrayList;

/**
 * A menu: its entries in order (items, submenus and separators). Shown by a MenuManager, which
 * asks it for the page widget of a depth; inside a parent menu it is itself an item, the button
 * that opens it as a submenu.
 */
public class Menu2 extends ActionItem {
    /** The menu's entries in the order they were added. */
    public final ArrayList entries = new ArrayList();

    /** What the menu was opened for, kept for its items' actions; null when none. */
    public Object source;

    public Menu2() {
    }

    public Menu2(String label) {
        super(label);
    }

    /** Adds an entry: an ActionItem (a submenu too) or a MenuSeparator. */
    public void add(Object item) {
        this.entries.add(item);
    }

    public void addItem(Object item) {
        add(item);
    }

    /** Adds a plain button with the label, running action when picked. */
    public void addItem(Object label, Runnable action) {
        add(new ButtonFactory(String.valueOf(label), action));
    }

    public void addOption(String label, Runnable action) {
        add(new ButtonFactory(label, action));
    }

    public void addAction(String label, Runnable action) {
        add(new ButtonFactory(label, action));
    }

    public void addButton(String label, Runnable action) {
        add(new ButtonFactory(label, action));
    }

    /** The closing entry at the menu's foot, a button like the others. */
    public void addFooter(String label, Runnable action) {
        add(new ButtonFactory(label, action));
    }

    /** A line of text; with an action it can be picked like a button. */
    public void addLabel(String label, Runnable action) {
        add(new ButtonFactory(label, action));
    }

    public void setSource(Object source) {
        this.source = source;
    }

    /**
     * Inside a parent menu the menu is the button that opens it, one level deeper.
     */
    @Override
    public Widget createItem(MenuManager manager, int depth) {
        SubmenuItem item = new SubmenuItem(this, manager, depth);
        applyLabel(item, "submenubtn");
        return item;
    }

    /**
     * Builds the page shown at depth: each entry's widget in order (a separator line for a
     * MenuSeparator), then decorate's wrapping.
     */
    public Widget createWidget(MenuManager manager, int depth, Widget anchor) {
        RootItem page = new RootItem(depth);
        for (Object entry : this.entries) {
            if (entry instanceof ActionItem) {
                page.addChild(((ActionItem) entry).createItem(manager, depth));
            } else if (entry instanceof MenuSeparator) {
                Widget line = new Widget();
                line.setStyleClass("separator");
                page.addChild(line);
            }
        }
        page.pack();
        return decorate(manager, depth, page);
    }

    /** Hook for subclasses to wrap the page (a scrolling list); the plain menu shows it as is. */
    public Widget decorate(MenuManager menuManager, int depth, Widget widget) {
        return widget;
    }
}

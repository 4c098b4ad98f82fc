package app.core;

/**
 * One open page of a menu: its items in a column, and its depth in the menu manager's stack
 * (0 the top menu, 1 its first submenu...).
 */
public class RootItem extends BoxLayout {
    public int depth;

    public RootItem(int depth) {
        super(2);
        this.depth = depth;
        this.setStyleClass("menu");
    }
}

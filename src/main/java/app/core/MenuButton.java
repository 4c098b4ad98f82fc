package app.core;

/**
 * A menu's plain button for one item: Button2, which follows the item's enabled flag and label.
 */
public class MenuButton extends Button2 {
    public final ActionItem item;

    public MenuButton(ActionItem item) {
        super(item);
        this.item = item;
    }
}

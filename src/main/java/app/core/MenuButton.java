package app.core;

/**
 * A menu's plain button for one item: ActionItemButton, which follows the item's enabled flag and label.
 */
public class MenuButton extends ActionItemButton {
    public final ActionItem item;

    public MenuButton(ActionItem item) {
        super(item);
        this.item = item;
    }
}

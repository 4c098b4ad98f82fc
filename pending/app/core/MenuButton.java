package app.core;

/**
 * A menu's plain button for one item: it is enabled while its item is, following the item's
 * "enabled" changes; the menu sets its text through the item.
 */
public class MenuButton extends Button3 {
    public final ActionItem item;

    public MenuButton(ActionItem item) {
        this.item = item;
        setEnabled(item.enabled);
        item.addPropertyChangeListener(event -> setEnabled(item.enabled));
    }
}

package app.core;

/**
 * A menu's plain button for one item: it is enabled while its item is, following the item's
 * "enabled" changes; its text is the item's label.
 */
public class MenuButton extends Button3 {
    public final ActionItem item;

    public MenuButton(ActionItem item) {
        this.item = item;
        setText2(item.label);
        setEnabled(item.enabled);
        item.addPropertyChangeListener(event -> setEnabled(item.enabled));
    }
}

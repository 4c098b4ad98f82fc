package app.core;

/**
 * The inventory frame's panel of one item (InventoryTabbedFrame.showInfoPanel): the item's name
 * as its title, its description when showInfo is set, and a button that closes the panel through
 * the frame. (ItemInfoPanel, the avatar preview of an equipment item, is another thing.)
 */
public class ItemDetailsPanel extends Widget {
    public final InventoryTabbedFrame owner;
    public final GameItem item;
    /** The slot the item stands in. */
    public final TimeSpan slot;
    public final TextLabel3 title;
    public final ActionButton button;

    public ItemDetailsPanel(InventoryTabbedFrame owner, GameItem item, TimeSpan slot, boolean showInfo) {
        this.owner = owner;
        this.item = item;
        this.slot = slot;
        this.title = new TextLabel3(Strings2.get(item.nameId));
        addChild(this.title);
        if (showInfo) {
            addChild(new TextLabel3(item.buildDescription()));
        }
        this.button = new ActionButton();
        this.button.addListener(() -> owner.reset());
        addChild(this.button);
    }

    /** The panel's button, which the frame focuses while the panel is open. */
    public ActionButton getButton() {
        return this.button;
    }
}

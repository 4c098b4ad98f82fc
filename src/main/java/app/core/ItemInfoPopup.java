package app.core;

/**
 * The details popup of one item stack: its name over its details text, as the stack gives them.
 */
public class ItemInfoPopup extends Popup {
    public final ItemStack item;

    public ItemInfoPopup(ItemStack item) {
        this.item = item;
        setStyleName("item-info-popup");
        addChild(new TextLabel3(item.getName()));
        addChild(new TextLabel3(item.getDetails()));
        pack();
    }
}

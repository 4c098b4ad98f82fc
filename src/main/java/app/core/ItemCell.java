package app.core;

/**
 * A shop or bag cell for an item that has an icon: the item's name over its details, as
 * ItemDetailsWidget shows them for items without one.
 */
public class ItemCell extends ItemDetailsWidget {
    public ItemCell() {
    }

    public ItemCell(ItemStack arg0, boolean arg1) {
        super(arg0, arg1);
    }
}

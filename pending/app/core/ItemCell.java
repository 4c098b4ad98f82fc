package app.core;

public class ItemCell {
    public ItemCell() {
    }

    public ItemCell(ItemStack arg0, boolean arg1) {
    }
}

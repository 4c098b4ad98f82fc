package app.core;

/**
 * The item slot a dialog shows one held item in (ItemUseDialog): an ItemSlotBase that takes the item
 * of a bag entry, its code and count.
 */
public class ItemSlotView extends ItemSlotBase {
    public ItemSlotView(short itemId, TimeSpan kind, short quantity, short sortKey, boolean hasTooltip) {
        super(itemId, kind, quantity, sortKey, hasTooltip);
    }

    /** Shows the entry's item (its code), its tier (its kind, as UseItemSlot gives) and how many are held (its level). */
    public void setItem(ItemEntry entry) {
        setItem(entry.source.kind, entry.source.slot, entry.source.level);
    }
}

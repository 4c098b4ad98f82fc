/*
 * Announces an item assignment and applies it. Every action value takes the same path: it shows
 * message 1415 with the item text and the slot number, applies the item's time span and slot to
 * the channel bank at the position, and then sets the item on the panel.
 */
package app.core;

public final class ItemActionTask implements Runnable {
    public final int action;
    public final InventoryItemPanel presenter;
    public final ItemEntry item;
    public final int position;
    public final ChannelBank callback;

    public ItemActionTask(InventoryItemPanel presenter, ItemEntry item, int position, ChannelBank callback, int action)
    {
        this.action = action;
        this.presenter = presenter;
        this.item = item;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
            default: {
                InventoryItemPanel panel = presenter;

                int slotIndex = this.position;
                ItemEntry entry = item;
                ChannelBank channels = callback;
                // Position is zero-based; adding 1 shows position 0 as slot 1.
                App.instance.showMessage(Strings2.format(1415, entry.getText(), "" + (slotIndex + 1)));
                SlotInfo info = entry.source;
                short slot = info.slot;
                TimeSpan itemId = info.timeSpan;
                channels.applyChannel(slotIndex, itemId, slot);
                panel.setItem(entry);
            }
        }
    }
}

package app.core;

import java.util.Collection;

/**
 * Runs one of two item actions on the owner's model: action 0 selects the
 * entry's category, any other action removes it and refreshes the list.
 */
public final class ItemActionRunnable implements Runnable {

    public final int action;
    public final PurchaseTableModel owner;
    public final ItemDef entry;

    public ItemActionRunnable(PurchaseTableModel owner, ItemDef entry, int action) {
        this.action = action;
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        // Any action other than 0, including negative values, takes the removal branch.
        switch (action) {
            case 0:
                // entry.category is the selection value for action 0 and the map key for removal.
                owner.model.vehicleType = entry.category;
                owner.model.hudSprite.setActive(false);
                owner.model.background.setActive(true);
                break;
            default:
                // The preview clears the slot first, then the map drops the entry under the same
                // category key.
                owner.model.labelDrawer.setSlot((byte) -1, (byte) 0, entry.category, (short) -1);
                owner.model.physicsBody.remove(entry.category);
                Collection collection = owner.model.physicsBody.values();
                // The list is handed the values read after the removal, so the removed entry is
                // not shown.
                owner.model.camera.rows = collection;
                owner.model.camera.sortRows();
                break;
        }
    }
}

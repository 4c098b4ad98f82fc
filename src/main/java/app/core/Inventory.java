package app.core;

/**
 * The slots of a storage the player swaps stacks into (DispatchTask case 27): the stacks by slot,
 * and the stack selected in it.
 */
public final class Inventory {
    /** The stacks by slot; null where a slot is empty. */
    public ItemStack[] slots;

    /** The selected slot's number; -1 while none is selected. */
    public int selectedSlot = -1;

    public Inventory(ItemStack[] slots) {
        this.slots = slots;
    }

    /** The stack in the selected slot, or null when none is selected. */
    public final ItemStack selectedItem() {
        int slot = this.selectedSlot;
        return slot >= 0 && slot < this.slots.length ? this.slots[slot] : null;
    }
}

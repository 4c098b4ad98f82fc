package app.core;

/**
 * Immutable pair of a slot index and the SlotItem in that slot.
 */
public final class IndexedEntry {
    public final int slotIndex;
    public final SlotItem slotItem;

    public IndexedEntry(int slotIndex, SlotItem slotItem) {
        this.slotIndex = slotIndex;
        this.slotItem = slotItem;
    }
}

package app.core;

/**
 * Immutable pair of a slot index and the MeasureUnitImpl in that slot.
 */
public class IndexedEntry {
    public final int slotIndex;
    public final MeasureUnitImpl slotItem;

    public IndexedEntry(int slotIndex, MeasureUnitImpl slotItem) {
        this.slotIndex = slotIndex;
        this.slotItem = slotItem;
    }

    /** An entry for a slot that holds no unit yet. */
    public IndexedEntry(int slotIndex) {
        this(slotIndex, null);
    }
}

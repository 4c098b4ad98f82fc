package app.core;

/**
 * Follows the slots of a window while tracking is on. DispatchTask case 20 stops the tracking when
 * an emptied slot is not the owner's selected one.
 */
public final class SlotTracker {
    /** Whether the tracker still follows its slots. */
    public boolean tracking;

    /** The slots followed, by slot number; each shows its item as content. */
    public ListWidget[] slots;

    /** The widget whose selection marks the selected slot. */
    public Widget owner;

    public SlotTracker(ListWidget[] slots, Widget owner) {
        this.slots = slots;
        this.owner = owner;
        this.tracking = true;
    }
}

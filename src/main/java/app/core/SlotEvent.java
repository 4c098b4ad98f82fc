package app.core;

/**
 * A change to one slot, handed to DispatchTask case 20 with the SlotTracker that follows it.
 */
public final class SlotEvent {
    /** The number of the slot that changed. */
    public final int slot;

    public SlotEvent(int slot) {
        this.slot = slot;
    }
}

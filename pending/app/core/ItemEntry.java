package app.core;

public final class ItemEntry implements Comparable {
    public final SlotInfo source;
    public final GameItem info;

    public ItemEntry(final SlotInfo source) {
        // The slot is stored by reference, and info does not depend on it.
        this.source = source;
        this.info = ItemRegistry2.PE_INSTANCE_PLACEHOLDER;
    }
}

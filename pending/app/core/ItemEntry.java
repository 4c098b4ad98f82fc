package app.core;

public final class ItemEntry implements Comparable {
    public final SlotInfo source;
    public final GameItem info;

    public ItemEntry(final SlotInfo source) {
        // The slot is stored by reference, and info does not depend on it.
        this.source = source;
        this.info = ItemRegistry2.PE_INSTANCE_PLACEHOLDER;
    }

    /** The item's name, shown for the entry. */
    public final String getText() {
        return this.info.getName();
    }

    /** The item's name, which entries sort by. */
    public final String getNameKey() {
        return this.info.getName();
    }

    /** Entries order as their items do. */
    @Override
    public final int compareTo(Object other) {
        return this.info.compareTo(((ItemEntry) other).info);
    }
}

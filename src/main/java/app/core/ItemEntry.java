package app.core;

public final class ItemEntry implements Comparable {
    public final SlotInfo source;
    public final GameItem info;

    public ItemEntry(final SlotInfo source) {
        // The slot is stored by reference; info is the item of its code (slot).
        this.source = source;
        this.info = ItemRegistry2.INSTANCE.getOrCreate(source.slot);
    }

    /** The item's name, as its menus and messages show it. */
    public final String getText() {
        return this.info.getName();
    }

    /** Entries sort in their items' order. */
    @Override
    public final int compareTo(Object o) {
        return this.info.compareTo(((ItemEntry) o).info);
    }
}

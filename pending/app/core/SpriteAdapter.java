package app.core;

public final class SpriteAdapter extends ItemState {
    public final ItemEntry entry;

    /**
     * entry.source.capacity fills both capacity arguments of the super constructor; getCapacity
     * reads that same field.
     */
    public SpriteAdapter(ItemEntry entry, Category category, int quantity) {
        super(entry.info, category, -1, entry.source.capacity, quantity, entry.source.capacity);
        this.entry = entry;
    }

    @Override
    public final TimeSpan unsupportedCreate() {
        return entry.source.duration;
    }

    @Override
    public final short getCapacity() {
        return entry.source.capacity;
    }

    @Override
    public final int getQuantity() {
        return ItemDefaults.quantity();
    }
}

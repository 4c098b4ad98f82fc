package app.core;

public final class SpriteAdapter extends ItemState {
    public final ItemEntry entry;

    /**
     * entry.source.level (the stack's count) fills both capacity arguments of the super
     * constructor; getCapacity reads that same field.
     */
    public SpriteAdapter(ItemEntry entry, Category category, int quantity) {
        super(entry.info, category, -1, entry.source.level, quantity, entry.source.level);
        this.entry = entry;
    }

    @Override
    public final TimeSpan unsupportedCreate() {
        return entry.source.timeSpan;
    }

    @Override
    public final short getCapacity() {
        return entry.source.level;
    }

    @Override
    public final int getQuantity() {
        return ItemDefaults.quantity();
    }
}

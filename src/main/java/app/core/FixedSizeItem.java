package app.core;

public final class FixedSizeItem extends SlotRegistry {

    public final int size;

    public FixedSizeItem(int size) {
        // Both constructors use the BOLD flag.
        super(Flags.BOLD);
        this.size = size;
    }

    public FixedSizeItem() {
        super(Flags.BOLD);
        // Without an argument, the size is the BOLD window's own size, as other windows take theirs.
        size = Flags.BOLD.size;
    }

    @Override
    public final int getCapacity() {
        // Capacity is fixed at construction.
        return size;
    }
}

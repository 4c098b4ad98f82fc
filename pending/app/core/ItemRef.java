package app.core;

/**
 * Immutable pair of an item type and its count.
 */
public final class ItemRef {
    public final Category5 itemType;
    public final short count;

    public ItemRef(Category5 itemType, short count) {
        this.itemType = itemType;
        this.count = count;
    }
}

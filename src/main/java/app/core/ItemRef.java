/*
 * Immutable pair of an item type and a short count.
 */
package app.core;

public final class ItemRef {
    public final Flags itemType;
    public final short count;

    public ItemRef(Flags itemType, short count) {
        this.itemType = itemType;
        this.count = count;
    }
}

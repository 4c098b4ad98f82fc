package app.core;

/**
 * An ordered list of items held in its table, which ItemIterator walks by index; nothing makes
 * one yet.
 */
public final class IndexedItemList {
    public final ArrayBase table = new ArrayBase();

    /** The item at index, in the table's order. */
    public Object itemAt(int index) {
        return this.table.get(index);
    }
}

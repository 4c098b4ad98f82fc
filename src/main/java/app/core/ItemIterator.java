/*
 * Walks an IndexedItemList by index from 0 through itemAt, re-reading list.table.size on each
 * hasNext call.
 */
package app.core;

import java.util.Iterator;

public final class ItemIterator implements Iterator {

    public final IndexedItemList list;
    public int position;

    public ItemIterator(IndexedItemList list) {
        this.list = list;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        return position < list.table.size;
    }

    @Override
    public final Object next() {
      return list.itemAt(position++);
    }
}

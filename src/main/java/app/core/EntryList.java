/*
 * Keeps entries in insertion order for iteration, and maps each entry's code to its source for
 * lookup; add feeds both structures.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class EntryList implements Iterable {
    public final HashMap indexByKey = new HashMap();
    public final ArrayList items = new ArrayList();
    public final Badge owner;

    public EntryList(Badge owner) {
        this.owner = owner;
    }

    /**
     * A repeated code replaces the map value but still appends a list item, so the two can differ
     * in size.
     */
    public final void add(KeyedRef entry) {
        ArrayList arrayList = this.items;
        arrayList.add(entry);
        this.indexByKey.put(entry.code, entry.source);
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}

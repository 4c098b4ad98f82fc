/*
 * Iterable whose iteration goes straight through to its own ArrayBase of items.
 */
package app.core;

import java.util.Iterator;

public final class ItemList2
 implements Iterable {
    public final ArrayBase items = new ArrayBase();

    public final Iterator iterator() {
        return this.items.iterator();
    }
}

/*
 * Holds a capacity and a list of items; getSnapshot takes the lock and returns a read-only copy of
 * the list.
 */
package app.core;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemSlots {
    public final int capacity;
    public final List items;

    public ItemSlots() {
        super();
        {
            capacity = 1;
            // singletonList has a fixed size, so in this form the one null entry can be replaced
            // but not added to or removed.
            items = Collections.singletonList(null);
        }
    }

    public final synchronized List getSnapshot() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    // The argument is ignored; this form always holds 128.
    public ItemSlots(int capacity) {
        super();
        items = new ArrayList<>();
        this.capacity = 128;
    }

    public ItemSlots(int capacity, ArrayList items) {
        super();
        this.capacity = capacity;
        this.items = items;
    }
}

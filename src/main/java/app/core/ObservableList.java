/*
 * A list-backed value source that exposes its entries by index and count. After each change it
 * notifies the listeners stored in the inherited cache field. Listeners receive the affected index
 * range as a pair of bounds running from the first index to the last index.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class ObservableList extends LabeledValue {
    public final ArrayList items;
    /** Turns an entry into the text a list shows; null shows the entry's own text. */
    public java.util.function.Function formatter;

    public ObservableList() {
        this.items = new ArrayList<Object>();
    }

    /**
     * Both copying constructors build a new growable ArrayList, so later adds never touch the
     * given collection or array.
     */
    public ObservableList(Collection items) {
        this.items = new ArrayList<Object>(items);
    }

    public ObservableList(Object... values) {
        this.items = new ArrayList<Object>(Arrays.asList(values));
    }

    public final void add(Object a) {
        final ArrayList items = this.items;
        final int pos = items.size();

        items.add(pos, a);

        // Listeners are held in cache; null means there are none.
        final ListUpdateListener[] tmp = (ListUpdateListener[]) this.cache;
        if (tmp != null) {
            for (final ListUpdateListener core : tmp) {
                core.onItemRangeRemoved(pos, pos);
            }
        }
    }

    /**
     * A bad index throws IndexOutOfBoundsException from the list before any listener runs.
     */
    public final void removeAt(int pos) {
        this.items.remove(pos);

        final ListUpdateListener[] tmp = (ListUpdateListener[]) this.cache;
        if (tmp != null) {
            for (ListUpdateListener core : tmp) {
                core.onItemRangeInserted(pos, pos);
            }
        }
    }

    public final void addAll(Object... a) {
        final ArrayList items = this.items;
        final int pos = items.size();

        final int count;
        items.addAll(pos, Arrays.asList(a));
        // This is the last added index. Appending 3 items to a list of 5 gives pos 5 and count 7,
        // and an empty call passes (pos, pos - 1).
        count = (pos + a.length) - 1;

        final ListUpdateListener[] tmp = (ListUpdateListener[]) this.cache;
        if (tmp != null) {
            for (final ListUpdateListener core : tmp) {
                core.onItemRangeRemoved(pos, count);
            }
        }
    }

    @Override
    public final Object getValue2(int idx) {
        return this.items.get(idx);
    }

    @Override
    public final int count() {
        return this.items.size();
    }
}

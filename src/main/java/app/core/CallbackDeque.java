package app.core;

import java.util.ArrayList;

/**
 * Ordered list of back callbacks, walked from the newest (at count) to the oldest.
 */
public final class CallbackDeque extends ArrayList {
    public int count;

    @Override
    public boolean add(Object element) {
        boolean added = super.add(element);
        count = size();
        return added;
    }

    @Override
    public boolean remove(Object element) {
        boolean removed = super.remove(element);
        count = size();
        return removed;
    }
}

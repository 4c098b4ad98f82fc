/*
 * Exposes the values of an ArrayMap2 as a live Collection. Lookups and removals pass through the
 * map's indexOfValue, valueAt and removeAt, so changes made through this view change the map, and
 * changes to the map show here. Nothing can be added through the view, and iteration is delegated
 * to a WeakRefIteratorImpl built over the same map.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class IndexedCollectionView implements Collection {

    public IndexedCollectionView(ArrayMap2 backing) {
        this.backing = backing;
    }

    /**
     * Values cannot be added on their own here; this always throws.
     */
    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Clearing the view empties the whole backing map, keys included.
     */
    @Override
    public final void clear() {
        backing.clear();
    }

    @Override
    public final boolean contains(Object object) {
        return backing.indexOfValue(object) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        for (Object entry : collection) {
            if (!contains(entry)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // The second argument 1 is passed unchanged to the iterator; the iterator reads the same
        // backing map.
        return new WeakRefIteratorImpl(backing, 1);
    }

    /**
     * Only the entry at the single index indexOfValue returns is removed; other entries holding an
     * equal value stay.
     */
    @Override
    public final boolean remove(Object object) {
        SimpleArrayMap map = backing;
        int i = map.indexOfValue(object);
        if (i >= 0) {
            map.removeAt(i);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean changed = false;
        SimpleArrayMap map = backing;
        // count is cached and then decremented on each removal, so it keeps matching the map's
        // shrinking size.
        int count = map.size;
        for (int idx = 0; idx < count; idx++) {
            if (collection.contains(map.valueAt(idx))) {
                map.removeAt(idx);
                // Stepping idx back revisits the slot that the next entry moves into after
                // removeAt. For values [a, b, c] with a removed, b is checked at index 0 next
                // instead of being skipped.
                idx--;
                count--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        boolean changed = false;
        SimpleArrayMap map = backing;
        int count = map.size;
        // Mirror of removeAll: entries the argument does not contain are removed, with the same
        // index and count adjustment.
        for (int idx = 0; idx < count; idx++) {
            if (!collection.contains(map.valueAt(idx))) {
                map.removeAt(idx);
                idx--;
                count--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        return backing.size;
    }

    @Override
    public final Object[] toArray() {
        SimpleArrayMap map = backing;
        int count = map.size;
        Object[] array = new Object[count];
        for (int idx = 0; idx < count; idx++) {
            array[idx] =  map.valueAt(idx);
        }
        return array;
    }

    @Override
    public final Object[] toArray(Object[] ts) {
        SimpleArrayMap map = backing;
        int count = map.size;
        Object[] array;
        // A too-small array is replaced by a new one of the same component type and exactly count
        // long. Otherwise ts is filled in place.
        if (ts.length < count) {
            array = (Object[]) Array.newInstance(ts.getClass().getComponentType(), count);
        } else {
            array = ts;
        }
        for (int idx = 0; idx < count; idx++) {
            array[idx] = map.valueAt(idx);
        }
        // When ts has room left over, the slot just past the values is set to null to mark the
        // end, and later slots stay as they were.
        if (array.length > count) {
            array[count] = null;
        }
        return array;
    }

    public final ArrayMap2 backing;
}

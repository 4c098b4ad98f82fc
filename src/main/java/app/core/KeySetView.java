/*
 * Exposes one of three map types (ByteObjectMap, ShortKeyHashMap, IntKeyMap) as a java.util.Set.
 * Insertion always throws, while clear, size and isEmpty forward to the map. contains and remove
 * scan the map's slot arrays directly, and removals go back through the map's removeAt. The array
 * and retain helpers exist once per store, but all of them go through size() and iterator(), so
 * each works for whichever store was given; the clear, isEmpty and size helpers instead cast
 * backing to one fixed type.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Set view over a backing store. The kind selector at construction time picks
 * both the storage and the iterator shape; each public method delegates to
 * the body matching the kind.
 */
public final class KeySetView extends AbstractSet implements Set, Iterable {
    /**
     * 0 means ByteObjectMap and 1 means ShortKeyHashMap; every other value takes the default
     * branches, which cast to IntKeyMap (the constructor sets 2).
     */
    public final int kind;
    /**
     * Every constructor stores the same map in source and backing: iteration and slot scans read
     * source, while clear, size and isEmpty go through backing.
     */
    public final Container source;
    public final Container backing;

    public KeySetView(ShortKeyHashMap store) {
        kind = 1;
        source = store;
        backing = store;
    }

    public KeySetView(ByteObjectMap registry) {
        kind = 0;
        source = registry;
        backing = registry;
    }

    public KeySetView(IntKeyMap store) {
        kind = 2;
        source = store;
        backing = store;
    }

    @Override
    public final boolean add(Object o) {
        switch (kind) {
        case 0:
            throw new UnsupportedOperationException();
        case 1:
            throw new UnsupportedOperationException();
        default:
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection c) {
        switch (kind) {
        case 0:
            throw new UnsupportedOperationException();
        case 1:
            throw new UnsupportedOperationException();
        default:
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        // Clearing the view empties the whole underlying map, not a copy.
        switch (kind) {
        case 0:
            clearRegistry();
            return;
        case 1:
            clearArrayStore();
            return;
        default:
            clearListStore();
        }
    }

    @Override
    public final boolean contains(Object o) {
        // All three cases call the same method, which makes its own switch on kind.
        switch (kind) {
        case 0:
            return containsElement(o);
        case 1:
            return containsElement(o);
        default:
            return containsElement(o);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (kind) {
        case 0:
            return isEmptyRegistry();
        case 1:
            return isEmptyArrayStore();
        default:
            return isEmptyListStore();
        }
    }

    @Override
    public final Iterator iterator() {
        // A new KeyIterator is built on each call, using the constructor overload that matches the
        // store type chosen at construction.
        switch (kind) {
        case 0:
            return new KeyIterator((ByteObjectMap) source);
        case 1:
            return new KeyIterator((ShortKeyHashMap) source);
        default:
            return new KeyIterator((IntKeyMap) source);
        }
    }

    @Override
    public final boolean remove(Object o) {
        switch (kind) {
        case 0:
            return removeElement(o);
        case 1:
            return removeElement(o);
        default:
            return removeElement(o);
        }
    }

    @Override
    public final boolean retainAll(Collection c) {
        switch (kind) {
        case 0:
            return retainAllRegistry(c);
        case 1:
            return retainAllArrayStore(c);
        default:
            return retainAllListStore(c);
        }
    }

    @Override
    public final int size() {
        switch (kind) {
        case 0:
            return sizeRegistry();
        case 1:
            return sizeArrayStore();
        default:
            return sizeListStore();
        }
    }

    @Override
    public final Object[] toArray() {
        switch (kind) {
        case 0:
            return snapshotArrayRegistry();
        case 1:
            return snapshotArrayArrayStore();
        default:
            return snapshotArrayListStore();
        }
    }

    @Override
    public final Object[] toArray(Object[] a) {
        switch (kind) {
        case 0:
            return fillArrayRegistry(a);
        case 1:
            return fillArrayArrayStore(a);
        default:
            return fillArrayListStore(a);
        }
    }

    /**
     * Casts backing to ByteObjectMap, so it only works for kind 0; the same holds for
     * isEmptyRegistry and sizeRegistry, and the ArrayStore and ListStore counterparts are fixed to
     * kinds 1 and 2 in the same way.
     */
    public final void clearRegistry() {
        ((ByteObjectMap) backing).clear();
    }

    /**
     * Linear scan from the last slot down, counting a slot only when its state byte is 1. A null
     * element matches a stored null, and other elements are compared by identity, then
     * elem.equals. For example, with states {0, 1} and values {"a", "b"}, "a" is not found because
     * slot 0 is not occupied. The arrays searched are objects or values, not a key array.
     */
    public final boolean containsElement(Object elem) {
        switch (kind) {
        case 0: {
            ByteObjectMap src = (ByteObjectMap) source;
            byte[] ctrl = src.states;
            Object[] objs = src.objects;
            int i;
            if (elem == null) {
                for (i = objs.length; i-- > 0; ) {
                    if (ctrl[i] == 1 && objs[i] == null) return true;
                }
            } else {
                for (i = objs.length; i-- > 0; ) {
                    if (ctrl[i] == 1 && (elem == objs[i] || elem.equals(objs[i]))) return true;
                }
            }
            return false;
        }
        case 1: {
            ShortKeyHashMap src = (ShortKeyHashMap) source;
            byte[] ctrl = src.states;
            Object[] objs = src.values;
            int i;
            if (elem == null) {
                for (i = objs.length; i-- > 0; ) {
                    if (ctrl[i] == 1 && objs[i] == null) return true;
                }
            } else {
                for (i = objs.length; i-- > 0; ) {
                    if (ctrl[i] == 1 && (elem == objs[i] || elem.equals(objs[i]))) return true;
                }
            }
            return false;
        }
        default: {
            IntKeyMap src = (IntKeyMap) source;
            byte[] ctrl = src.states;
            Object[] objs = src.values;
            int i;
            if (elem == null) {
                for (i = objs.length; i-- > 0; ) {
                    if (ctrl[i] == 1 && objs[i] == null) return true;
                }
            } else {
                for (i = objs.length; i-- > 0; ) {
                    if (ctrl[i] == 1 && (elem == objs[i] || elem.equals(objs[i]))) return true;
                }
            }
            return false;
        }
        }
    }

    /**
     * Follows the Collection.toArray(T[]) rule. If arr is shorter than size(), a new array of the
     * same component type and exact size is made. Elements are copied in iterator order, and if
     * room is left the slot just past them is set to null. For example, length 5 and size 3 leave
     * arr[3] null and arr[4] untouched.
     */
    public final Object[] fillArrayRegistry(Object[] arr) {
        int n = size();
        if (arr.length < n) arr = (Object[]) Array.newInstance(arr.getClass().getComponentType(), n);
        Iterator it = iterator();
        for (int i = 0; i < n; i++) arr[i] = it.next();
        if (arr.length > n) arr[n] = null;
        return arr;
    }

    public final boolean isEmptyRegistry() {
        return ((ByteObjectMap) backing).isEmpty();
    }

    public final int sizeRegistry() {
        return ((ByteObjectMap) backing).size();
    }

    /**
     * The array is sized once from size() and then filled until the iterator runs out, so it
     * relies on the iterator yielding exactly size() elements.
     */
    public final Object[] snapshotArrayRegistry() {
        Object[] arr = new Object[size()];
        Iterator it = iterator();
        for (int i = 0; it.hasNext(); i++) arr[i] = it.next();
        return arr;
    }

    /**
     * Removes at most one entry: the first occupied slot found scanning downward whose value
     * matches. A null element matches a stored null by identity, and otherwise the stored value's
     * equals is called with elem. The slot is cleared through the map's own removeAt, and false is
     * returned when nothing matches.
     */
    public final boolean removeElement(Object elem) {
        switch (kind) {
        case 0: {
            ByteObjectMap src = (ByteObjectMap) source;
            Object[] keys = src.objects;
            byte[] ctrl = src.states;
            int i = keys.length;
            while (i-- > 0) {
                if (ctrl[i] != 1) continue;
                Object curKey = keys[i];
                if (elem == curKey || (curKey != null && curKey.equals(elem))) {
                    src.removeAt(i);
                    return true;
                }
            }
            return false;
        }
        case 1: {
            ShortKeyHashMap src = (ShortKeyHashMap) source;
            Object[] keys = src.values;
            byte[] ctrl = src.states;
            int i = keys.length;
            while (i-- > 0) {
                if (ctrl[i] != 1) continue;
                Object curKey = keys[i];
                if (elem == curKey || (curKey != null && curKey.equals(elem))) {
                    src.removeAt(i);
                    return true;
                }
            }
            return false;
        }
        default: {
            IntKeyMap src = (IntKeyMap) source;
            Object[] keys = src.values;
            byte[] ctrl = src.states;
            int i = keys.length;
            while (i-- > 0) {
                if (ctrl[i] != 1) continue;
                Object curKey = keys[i];
                if (elem == curKey || (curKey != null && curKey.equals(elem))) {
                    src.removeAt(i);
                    return true;
                }
            }
            return false;
        }
        }
    }

    /**
     * Same body as fillArrayRegistry; size() and iterator() still pick the store by kind.
     */
    public final Object[] fillArrayArrayStore(Object[] arr) {
        int n = size();
        if (arr.length < n) arr = (Object[]) Array.newInstance(arr.getClass().getComponentType(), n);
        Iterator it = iterator();
        for (int i = 0; i < n; i++) arr[i] = it.next();
        if (arr.length > n) arr[n] = null;
        return arr;
    }

    public final void clearArrayStore() {
        ((ShortKeyHashMap) backing).clear();
    }

    public final boolean isEmptyArrayStore() {
        return ((ShortKeyHashMap) backing).isEmpty();
    }

    public final int sizeArrayStore() {
        return ((ShortKeyHashMap) backing).size();
    }

    /**
     * Same as snapshotArrayRegistry; the store is chosen by kind through size() and iterator().
     */
    public final Object[] snapshotArrayArrayStore() {
        Object[] arr = new Object[size()];
        Iterator it = iterator();
        for (int i = 0; it.hasNext(); i++) arr[i] = it.next();
        return arr;
    }

    public final Object[] fillArrayListStore(Object[] arr) {
        int n = size();
        if (arr.length < n) arr = (Object[]) Array.newInstance(arr.getClass().getComponentType(), n);
        Iterator it = iterator();
        for (int i = 0; i < n; i++) arr[i] = it.next();
        if (arr.length > n) arr[n] = null;
        return arr;
    }

    public final void clearListStore() {
        ((IntKeyMap) backing).clear();
    }

    public final boolean isEmptyListStore() {
        return ((IntKeyMap) backing).isEmpty();
    }

    public final int sizeListStore() {
        return ((IntKeyMap) backing).size();
    }

    public final Object[] snapshotArrayListStore() {
        Object[] arr = new Object[size()];
        Iterator it = iterator();
        for (int i = 0; it.hasNext(); i++) arr[i] = it.next();
        return arr;
    }

    /**
     * Walks the view and drops, through the iterator's remove, every element that c does not
     * contain, returning true if at least one was dropped. An empty c clears the view; an empty
     * view never calls c.
     */
    public final boolean retainAllRegistry(Collection c) {
        Iterator it = iterator();
        boolean ch = false;
        while (it.hasNext()) {
            if (!c.contains(it.next())) {
                it.remove();
                ch = true;
            }
        }
        return ch;
    }

    /**
     * Same logic as retainAllRegistry, also dependent on KeyIterator supporting remove.
     */
    public final boolean retainAllArrayStore(Collection c) {
        Iterator it = iterator();
        boolean ch = false;
        while (it.hasNext()) {
            if (!c.contains(it.next())) {
                it.remove();
                ch = true;
            }
        }
        return ch;
    }

    public final boolean retainAllListStore(Collection c) {
        Iterator it = iterator();
        boolean ch = false;
        while (it.hasNext()) {
            if (!c.contains(it.next())) {
                it.remove();
                ch = true;
            }
        }
        return ch;
    }
}

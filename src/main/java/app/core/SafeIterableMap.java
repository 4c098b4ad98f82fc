/*
 * Ordered map kept as a doubly linked list of entries from head to tail that can be changed while
 * it is being iterated. Every iterator returned by iterator() is registered in a weak-keyed map.
 * remove dispatches the removed node to each registered iterator before unlinking it, so they can
 * step past it. equals, hashCode and toString all walk entries through iterator(), and each of
 * them registers one more iterator.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    /**
     * Keys are live iterators and values are always Boolean.FALSE; weak keys drop an iterator once
     * nothing else holds it.
     */
    public final WeakHashMap iterators;
    public LinkedEntry head;
    public LinkedEntry tail;
    public int size;

    public SafeIterableMap() {
        this.iterators = new WeakHashMap();
        this.size = 0;
    }

    /**
     * Returns the removed value, or null when no key matches; a stored null value also returns
     * null, so the two cases look the same to the caller.
     */
    public Object remove(Object obj) {
        LinkedEntry newEntry = this.findNode(obj);
        if (newEntry == null) {
            return null;
        }
        --this.size;
        Set set = this.iterators.keySet();
        if (!(set.isEmpty())) {
            // Notify live iterators so they can step past the removed node
            for(Object listener: set) {
                Dispatcher removalListener = (Dispatcher) listener;
                removalListener.dispatch(newEntry);
            }
        }

        // A null previous means the node was head and a null next means it was tail; removing the
        // only node leaves both head and tail null.
        var localEntry1 = newEntry.previous;
        var localEntry2 = newEntry.next;
        if (localEntry1 != null) {
            localEntry1.next = localEntry2;
        } else {
            this.head = localEntry2;
        }

        if (newEntry.next != null) {
            newEntry.next.previous = localEntry1;
        } else {
            this.tail = localEntry1;
        }

        // Links are cleared only after the iterators were notified, while the node could still
        // tell them its neighbors.
        newEntry.next = null;
        newEntry.previous = null;

        return newEntry.value;
    }

    public LinkedEntry findNode(Object obj) {
        LinkedEntry current = this.head;

        // Linear scan that calls equals on each stored key, so the cost grows with size and a
        // missing key returns null.
        while(current != null && !current.key.equals(obj)) {
            current = current.next;
        }

        return current;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        else if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        else {
            SafeIterableMap list = (SafeIterableMap) obj;
            // Sizes are checked first, then entries are compared pairwise in list order, so the
            // same entries in a different order are unequal.
            if (this.size != list.size) {
                return false;
            } else {
                Iterator iterator = this.iterator();
                Iterator otherIterator = list.iterator();
                while(true) {
                    if (iterator.hasNext() && otherIterator.hasNext()) {
                        Map.Entry dIterator = (Map.Entry) iterator.next();
                        Object oIterator = otherIterator.next();
                        if (!((dIterator == null && oIterator == null) || (dIterator != null && dIterator.equals(oIterator)))) {
                            return false;
                        }
                    } else {
                        if (iterator.hasNext()) {
                            return false;
                        }
                        if (otherIterator.hasNext()) {
                            return false;
                        }
                        return true;
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        Iterator iterator = this.iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // A sum ignores order, and equal maps already match in order, so equal maps always
            // hash alike.
            hash += entry.hashCode();
        }

        return hash;
    }

    @Override
    public final Iterator iterator() {
        IndexedBinding iterator = new IndexedBinding(this.head, this.tail, 0);
        this.iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    public final String toString() {
        // Two entries print as "[e1, e2]" using each entry's own toString, and an empty map prints
        // "[]".
        StringBuilder builder = new StringBuilder().append("[");
        Iterator iterator = this.iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            builder.append(entry.toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }

        return builder.append("]").toString();
    }
}

/*
 * Walks the linked entries of a SafeIterableMap from head through next links, and keeps walking
 * correctly when entries are removed. The map calls dispatch with an entry being removed. If that
 * entry is the cursor, the cursor moves to the previous entry, or back to the start state when
 * there is none, so the following next still yields the right entry.
 */
package app.core;

import java.util.Iterator;

public final class LinkedNodeIterator extends Dispatcher implements Iterator {
    public LinkedEntry current;
    public boolean first = true;
    public final SafeIterableMap owner;

    public LinkedNodeIterator(SafeIterableMap nodeList3) {
        this.owner = nodeList3;
    }

    @Override
    public final boolean hasNext() {
        if (this.first) {
            // Before the first next, another element exists only when the map has a head.
            return this.owner.head != null;
        }
        LinkedEntry entry = this.current;
        return (entry == null || entry.next == null) ? false : true;
    }

    @Override
    public final Object next() {
        LinkedEntry linkedEntry = null;
        if (this.first) {
            this.first = false;
            linkedEntry = this.owner.head;
        } else {
            LinkedEntry linkedEntry2 = this.current;
            if (linkedEntry2 != null) {
                linkedEntry = linkedEntry2.next;
            }
        }
        // Past the end, next returns null rather than throwing.
        this.current = linkedEntry;
        return this.current;
    }

    @Override
    public final void dispatch(LinkedEntry linkedEntry) {
        if (linkedEntry == this.current) {
            LinkedEntry linkedEntry2 = this.current.previous;
            this.current = linkedEntry2;
            // Removing the head resets to the start state, so the next call restarts from the new
            // head.
            this.first = linkedEntry2 == null;
        }
    }
}

/*
 * Walks the slots of an OpenHashMap in array order, stopping at each non-null key, and removes
 * entries in place. Subclasses supply next, which must set lastReturned before remove is called.
 */
package app.core;

import java.util.Iterator;

public abstract class MapIterator implements Iterable<Object>, Iterator<Object> {
    public final OpenHashMap table;
    public boolean hasNext;
    public int index;
    public int lastReturned;
    public boolean first = true;

    public MapIterator (OpenHashMap map) {
        this.table = map;
        reset();
    }

    public void reset () {
        // Starts before slot 0 so that advance lands on the first filled slot.
        lastReturned = -1;
        index = -1;
        advance();
    }

    public final void advance () {
        final Object[] keys = table.keys;
        for (int n = keys.length; ++index < n;) {
            if (keys[index] != null) {
                hasNext = true;
                return;
            }
        }
        hasNext = false;
    }

    @Override
    public void remove () {
        if (lastReturned < 0) throw new IllegalStateException("next must be called before remove.");
        final OpenHashMap table = this.table;
        final Object[] keys = table.keys;
        final Object[] values = table.values;
        final int mask = table.mask;
        int lastReturned = this.lastReturned;
        int position = lastReturned + 1;
        while (true) {
            position &= mask;
            final Object key = keys[position];
            if (key == null) break;
            final int slot = table.hash(key);
            // Closes the hole left by the removed slot. Each later entry of the same probe run
            // moves back into the hole when its distance from its hash slot exceeds the hole's, so
            // lookups never stop early at an empty slot. With mask 7, a hole at 3 and a key at 4
            // hashing to 3, 1 > 0, so the key moves to 3.
            if (((position - slot) & mask) > ((lastReturned - slot) & mask)) {
                keys[lastReturned] = key;
                values[lastReturned] = values[position];
                lastReturned = position;
            }
            position++;
        }
        keys[lastReturned] = null;
        values[lastReturned] = null;
        table.size--;
        if (lastReturned != this.lastReturned) index--;
        // Cleared so that a second remove without next throws.
        this.lastReturned = -1;
    }
}

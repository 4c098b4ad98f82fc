/*
 * Iterates the entries of an ObjectFloatMap in slot order, reusing one ObjectFloatEntry that each
 * next() refills with a key and its float value. The constructor and next() both advance nextIndex
 * to the next non-null key slot and record in hasMoreEntries whether one was found, so nextIndex
 * points at the entry the following next() returns. removeCurrent() deletes the last returned slot
 * by shifting later entries of the linear-probe chain back into the gap, leaving no tombstones.
 * iterator() returns this same object, and isNotNested must stay true for hasNext() and next() to
 * work.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class HashSetIterator implements Iterable, Iterator {
    public final ObjectFloatEntry entry;
    public final ObjectFloatMap map;
    public boolean isNotNested;
    public boolean hasMoreEntries;
    public int nextIndex;
    /**
     * Slot of the entry last returned by next(). It is -1 before the first call and after each
     * removal, so calling remove twice in a row throws.
     */
    public int lastReturnedIndex;

    public HashSetIterator(ObjectFloatMap map) {
        this.isNotNested = true;
        this.map = map;
        this.lastReturnedIndex = -1;
        this.nextIndex = -1;
        Object[] keys = map.keys;
        int len = keys.length;
        while (true) {
            int next = this.nextIndex + 1;
            this.nextIndex = next;
            if (next >= len) {
                this.hasMoreEntries = false;
                this.entry = new ObjectFloatEntry();
                return;
            } else if (keys[next] != null) {
                this.hasMoreEntries = true;
                this.entry = new ObjectFloatEntry();
                return;
            }
        }
    }

    // Removes the last returned entry, shifting following entries of the probe chain back
    public final void removeCurrent() {
        int last = this.lastReturnedIndex;
        if (last < 0) {
            throw new IllegalStateException("next must be called before remove.");
        }
        ObjectFloatMap m = this.map;
        Object[] key = m.keys;
        float[] values = m.values;
        int mask = m.mask;

        int current = last + 1;
        while (true) {
            current &= mask;
            Object item = key[current];
            if (item != null) {
                // Home slot of the key: its hash times a 64-bit constant, keeping the high bits
                // selected by the map's shift.
                int ideal = (int) ((item.hashCode() * -7046029254386353131L) >>> m.shift);
                // Moves the item into the gap only if it sits farther from its home slot than the
                // gap does. For example, with mask 7, home 5, gap at 6 and item at 7, the
                // distances are 2 > 1, so the item moves back and the gap becomes slot 7.
                if (((current - ideal) & mask) > ((last - ideal) & mask)) {
                    key[last] = item;
                    values[last] = values[current];
                    last = current;
                }
                current++;
            } else {
                // The chain ends at an empty slot, so the final gap can be cleared without
                // breaking lookups for the remaining keys.
                key[last] = null;
                m.size--;
                // When entries were shifted back, nextIndex steps back one so that the entry moved
                // into an already passed slot is still visited.
                if (last != this.lastReturnedIndex) {
                    this.nextIndex--;
                }
                this.lastReturnedIndex = -1;
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        if (!this.isNotNested) {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        }
        return this.hasMoreEntries;
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public final Object next() {
        if (!this.hasMoreEntries) {
            throw new NoSuchElementException();
        }
        if (!this.isNotNested) {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        }
        ObjectFloatMap m = this.map;
        Object[] key = m.keys;
        int idx = this.nextIndex;
        Object k = key[idx];
        // The same entry object is refilled on every call, so a caller that keeps a returned entry
        // sees its contents change.
        this.entry.key = k;
        this.entry.weight = m.values[idx];
        this.lastReturnedIndex = idx;
        int len = key.length;
        while (true) {
            int next = this.nextIndex + 1;
            this.nextIndex = next;
            if (next < len) {
                if (key[next] != null) {
                    this.hasMoreEntries = true;
                    return this.entry;
                }
            } else {
                this.hasMoreEntries = false;
                return this.entry;
            }
        }
    }

    @Override
    public final void remove() {
        removeCurrent();
    }
}

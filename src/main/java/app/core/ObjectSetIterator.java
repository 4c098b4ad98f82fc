/*
 * Walks the non-null slots of an ObjectHashTable's slot array in index order and is its own
 * Iterable, so it gives one pass only. The constructor and next scan ahead to the next occupied
 * slot and cache the outcome in hasNextEntry. lastIndex keeps the slot just returned so that
 * remove can delete it.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ObjectSetIterator implements Iterable, Iterator {
    public final ObjectHashTable table;
    public int nextIndex;
    public int lastIndex;
    public boolean hasNextEntry;
    public boolean notNested;

    /**
     * nextIndex starts at -1 and scans forward, so an all-null slot array leaves hasNextEntry
     * false.
     */
    public ObjectSetIterator(ObjectHashTable table) {
        this.notNested = true;
        this.table = table;
        this.lastIndex = -1;
        this.nextIndex = -1;
        Object[] slots = table.slots;
        int capacity = slots.length;
        while (true) {
            int next = this.nextIndex + 1;
            this.nextIndex = next;
            if (next >= capacity) {
                this.hasNextEntry = false;
                return;
            } else if (slots[next] != null) {
                this.hasNextEntry = true;
                return;
            }
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (!this.notNested) {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        }
        return this.hasNextEntry;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this;
    }

    /**
     * Takes the slot at nextIndex, then skips nulls to find the next occupant. If none is found,
     * nextIndex runs past the array end.
     */
    @Override // java.util.Iterator
    public final Object next() {
        if (!this.hasNextEntry) {
            throw new NoSuchElementException();
        }
        if (!this.notNested) {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        }
        Object[] slots = this.table.slots;
        int i = this.nextIndex;
        int capacity = slots.length;
        Object result = slots[i];
        while (true) {
            int next = this.nextIndex + 1;
            this.nextIndex = next;
            if (next >= capacity) {
                this.hasNextEntry = false;
                break;
            } else if (slots[next] != null) {
                this.hasNextEntry = true;
                break;
            }
        }
        this.lastIndex = i;
        return result;
    }

    /**
     * Deletes the entry that next returned last. lastIndex is reset to -1 afterwards, so a second
     * remove without next throws.
     */
    @Override // java.util.Iterator
    public final void remove() {
        int i = this.lastIndex;
        if (i < 0) {
            throw new IllegalStateException("next must be called before remove.");
        }
        ObjectHashTable current = this.table;
        Object[] slots = current.slots;
        int capacity = current.mask;
        long slot = -7046029254386353131L;
        int i2 = i + 1;
        // shift following entries back to close the gap left by the removed slot
        while (true) {
            i2 &= capacity;
            Object occupant = slots[i2];
            if (occupant == null) {
                break;
            }
            int rawHash = (int) ((occupant.hashCode() * slot) >>> current.shift);
            // The occupant moves into the gap only when the gap lies on its probe path from its
            // home slot. With mask 7, a gap at 2 and an occupant at 3 whose home is 1, the test is
            // 2 > 1, so it moves. With home 3 the test is 0 > 7, so it stays.
            if (((i2 - rawHash) & capacity) > ((i - rawHash) & capacity)) {
                slots[i] = occupant;
                i = i2;
            }
            i2++;
        }
        slots[i] = null;
        current.size--;
        // When an entry was shifted, the first one landed in lastIndex. Stepping back one slot
        // keeps an entry moved from the next slot from being skipped.
        if (i != this.lastIndex) {
            this.nextIndex--;
        }
        this.lastIndex = -1;
    }
}

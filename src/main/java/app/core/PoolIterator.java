/*
 * Walks the entries of an IntIntMap, reusing one IntIntEntry for every result, and can remove the
 * entry last returned. Slot -1 stands for the zero key, which the map holds outside its key table
 * in hasZeroKey and zeroValue. A 0 in the key table marks an empty slot. slot points at the next
 * entry to return, and lastSlot at the one returned last, with -2 meaning none.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class PoolIterator implements Iterable, Iterator {

    public final IntIntMap map;
    public final IntIntEntry entry;
    public int slot;
    public boolean hasCurrent;
    public boolean notNested = true;
    public int lastSlot;

    public PoolIterator(IntIntMap map) {
        this.map = map;
        this.reset();
        this.entry = new IntIntEntry();
    }

    public final void reset() {
        // The zero key comes first when present; otherwise slot advances to the first nonzero key,
        // and an empty table clears hasCurrent.
        this.lastSlot = -2;
        this.slot = -1;
        IntIntMap table = this.map;
        if (!table.hasZeroKey) {
            int[] keyTable = table.keys;
            int length = keyTable.length;
            do {
                int i = this.slot + 1;
                this.slot = i;
                if (i >= length) {
                    this.hasCurrent = false;
                    return;
                }
            } while (keyTable[this.slot] == 0);
            this.hasCurrent = true;
            return;
        }
        this.hasCurrent = true;
    }

    @Override
    public final boolean hasNext() {
        if (this.notNested) {
            return this.hasCurrent;
        }
        throw new GdxRuntimeException("#iterator() cannot be used nested.");
    }

    @Override
    public final Object next() {
        if (!this.hasCurrent) {
            throw new NoSuchElementException();
        } else if (!this.notNested) {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        } else {
            IntIntMap table = this.map;
            int[] keyTable = table.keys;
            int currentSlot = this.slot;
            IntIntEntry pair = this.entry;
            if (currentSlot == -1) {
                pair.key = 0;
                pair.value = table.zeroValue;
            } else {
                pair.key = keyTable[currentSlot];
                pair.value = table.values[currentSlot];
            }
            // The returned slot is recorded for removeCurrent before slot moves on; the returned
            // entry object is overwritten by the next call.
            this.lastSlot = currentSlot;
            int length = keyTable.length;
            do {
                int i = this.slot + 1;
                this.slot = i;
                if (i >= length) {
                    this.hasCurrent = false;
                    return pair;
                }
            } while (keyTable[this.slot] == 0);
            this.hasCurrent = true;
            return pair;
        }
    }

    public final void removeCurrent() {
        int removed = this.lastSlot;
        IntIntMap table = this.map;
        // lastSlot -1 with the zero key present only clears the flag; -2, or -1 once the zero key
        // is gone, throws.
        if (removed != -1 || !table.hasZeroKey) {
            if (removed < 0) {
                throw new IllegalStateException("next must be called before remove.");
            }
            int[] keyTable = table.keys;
            int[] valueTable = table.values;
            int mask = table.capacityMask;
            int next = removed + 1;
            // Shift following entries of the probe chain back into the freed slot.
            while (true) {
                next &= mask;
                int key = keyTable[next];
                if (key == 0) {
                    break;
                }
                // An entry moves into the hole only if the hole lies between its home slot and its
                // current slot: with mask 7, hole 2 and a key at 3 whose home is 1, 2 > 1 so it
                // moves; with home 3, 0 > 7 fails and it stays.
                int naturalHash = (int) (key * -7046029254386353131L >>> table.hashShift);
                if (((next - naturalHash) & mask) > ((removed - naturalHash) & mask)) {
                    keyTable[removed] = key;
                    valueTable[removed] = valueTable[next];
                    removed = next;
                }
                next++;
            }
            keyTable[removed] = 0;
            // A shift happens only when the slot after lastSlot was occupied, so slot was
            // lastSlot+1; stepping back makes the entry moved into lastSlot the next one returned.
            if (removed != this.lastSlot) {
                this.slot--;
            }
        } else {
            table.hasZeroKey = false;
        }
        this.lastSlot = -2;
        table.size--;
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public final void remove() {
        removeCurrent();
    }
}

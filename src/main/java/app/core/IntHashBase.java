/*
 * Int key set built on open addressing with double hashing, where a parallel keys array sits
 * beside the inherited states array. indexOf finds a key's slot, and insertOrIndex adds a key or
 * reports where it already is. Removal marks the slot as removed so that later probes keep going
 * past it. freeSlotUsed tells the caller whether the last insert used a never-used slot.
 */
package app.core;

import java.util.Arrays;

public abstract class IntHashBase extends Container {
    static final long serialVersionUID = 1L;
    public boolean freeSlotUsed;
    /**
     * Marks empty key slots. Arrays are filled with it only when it is nonzero, because new int
     * arrays already hold 0.
     */
    public int noEntryValue;
    /**
     * Has no initializer, so the array that allocate creates during the superclass constructor is
     * not reset afterwards.
     */
    public transient int[] keys;

    public IntHashBase(int initialCapacity) {
        super(initialCapacity);
        noEntryValue = NoEntryValues.NO_ENTRY_VALUE;
        if (noEntryValue != 0) {
            Arrays.fill(keys, noEntryValue);
        }
    }

    public IntHashBase(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
        noEntryValue = NoEntryValues.NO_ENTRY_VALUE;
        if (noEntryValue != 0) {
            Arrays.fill(keys, noEntryValue);
        }
    }

    public IntHashBase() {
        noEntryValue = NoEntryValues.NO_ENTRY_VALUE;
        if (noEntryValue != 0) {
            Arrays.fill(keys, noEntryValue);
        }
    }

    public boolean isSelectable(int item) {
        return this.hasKey(item);
    }

    public final boolean hasKey(int key) {
        return this.indexOf(key) >= 0;
    }

    @Override
    public int allocate(int capacity) {
        int keysLength = super.allocate(capacity);
        this.keys = new int[keysLength];
        return keysLength;
    }

    @Override
    public void removeAt(int index) {
        // The key is overwritten before the superclass marks the slot removed, so no stale key
        // stays in a removed slot.
        this.keys[index] = this.noEntryValue;
        super.removeAt(index);
    }

    // Open addressing with double hashing; slot states: 0 free, 1 full, 2 removed.
    public final int indexOf(int key) {
        // Clearing the sign bit keeps the modulo non-negative. For example, key -1 becomes
        // 2147483647, which lands in slot 1 of an 11-slot table.
        final int hash = key & 0x7fffffff;
        final byte[] states = this.states;
        final int[] keysArray = this.keys;
        final int length = states.length;
        int index = hash % length;
        byte state = states[index];
        if (state == 0) {
            return -1;
        }
        if (state == 1 && keysArray[index] == key) {
            return index;
        }
        final int keysLength = keysArray.length;
        // The step comes from the hash and table size. The probe walks backwards by it, wrapping
        // at zero.
        final int step = ViewUtils3.wrapIndex(keysLength, 2, hash, 1);
        int stopIndex = index;
        do {
            index -= step;
            if (index < 0) {
                index += keysLength;
            }
            state = this.states[index];
            // A free slot ends the search, since an insert would have stopped there. Removed slots
            // are passed over, and a full cycle also ends with -1.
            if (state == 0) {
                break;
            }
            if (key == this.keys[index] && state != 2) {
                return index;
            }
        } while (index != stopIndex);
        return -1;
    }

    /**
     * Returns the slot index when the key is added, or -index - 1 when it is already present. For
     * example, a key found in slot 4 gives -5.
     */
    public final int insertOrIndex(final int key) {
        final int hash = key & 0x7fffffff;
        final byte[] states = this.states;
        final int index = hash % states.length;
        byte state = states[index];
        // Reset on every call and set only when a state-0 slot is taken. Reusing a removed slot
        // leaves it false.
        this.freeSlotUsed = false;
        if (state == 0) {
            this.freeSlotUsed = true;
            this.keys[index] = key;
            this.states[index] = 1;
            return index;
        }
        if (state == 1 && this.keys[index] == key) {
            return -index - 1;
        }
        final int capacity = this.keys.length;
        final int step = ViewUtils3.wrapIndex(capacity, 2, hash, 1);
        int stopIndex = index;
        int removedSlot = -1;
        int insertIndex;
        do {
            // The first removed slot seen on the probe path is remembered, but it is used only
            // once a free slot proves the key is absent.
            if (state == 2 && removedSlot == -1) {
                removedSlot = stopIndex;
            }
            stopIndex -= step;
            if (stopIndex < 0) {
                stopIndex += capacity;
            }
            state = this.states[stopIndex];
            if (state == 0) {
                if (removedSlot != -1) {
                    insertIndex = removedSlot;
                    this.keys[insertIndex] = key;
                    this.states[removedSlot] = 1;
                }
                else {
                    this.freeSlotUsed = true;
                    insertIndex = stopIndex;
                    this.keys[stopIndex] = key;
                    this.states[stopIndex] = 1;
                }
                return insertIndex;
            }
            if (state == 1 && this.keys[stopIndex] == key) {
                insertIndex = -stopIndex - 1;
                return insertIndex;
            }
        } while (stopIndex != index);
        // After a full cycle with no free slot, a remembered removed slot takes the key. With
        // none, the table is full and this throws.
        if (removedSlot != -1) {
            insertIndex = removedSlot;
            this.keys[insertIndex] = key;
            this.states[removedSlot] = 1;
            return insertIndex;
        }
        throw new IllegalStateException("No free or removed slots available. Key set full?!!");
    }
}

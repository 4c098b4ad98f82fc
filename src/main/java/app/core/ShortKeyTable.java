/*
 * Stores short keys in an open-addressed hash table whose slot states come from the parent
 * Container. State 0 is free, 1 holds a key, and 2 is a removed slot that does not end a probe.
 * Lookups and inserts start at the hash modulo capacity and step backward by a hash-derived
 * stride, wrapping around, until they find the key or a free slot; inserts reuse the first removed
 * slot they passed. allocate creates the keys array alongside the parent's storage.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public abstract class ShortKeyTable extends Container {
    static final long serialVersionUID = 1L;
    public short noEntryValue;
    /**
     * transient, so default serialization skips it, and writeExternal here writes no keys.
     */
    public transient short[] keys;
    public boolean wasAdded;
    /** For maps: the value an absent key reads as. */
    public float weight;

    public ShortKeyTable() {
        this.noEntryValue = NoEntryValues.NO_ENTRY_SHORT;
        // Keys are prefilled only when the no-entry value is nonzero, since a new short array
        // already holds zeros.
        if (this.noEntryValue != 0) {
            Arrays.fill(this.keys, this.noEntryValue);
        }
    }

    @Override public int allocate(int keysSize) {
        int newCapacity = super.allocate(keysSize);
        this.keys = new short[newCapacity];
        return newCapacity;
    }

    @Override public void removeAt(int index) {
        // The key slot is reset before the parent updates its own bookkeeping for the index.
        this.keys[index] = this.noEntryValue;
        super.removeAt(index);
    }

    public boolean contains(short key) {
        return containsKey(key);
    }

    public final boolean containsKey(short key) {
        return findIndex(key) >= 0;
    }

    public final int findIndex(short key) {
        byte[]       states = this.states;
        final short[] keys = this.keys;
        final int capacity = states.length;
        // Masking clears the sign bit, so a negative key still gives a non-negative index; key -1
        // gives hash 2147483647.
        int hash = 2147483647 & key;
        int index = hash % capacity;
        byte state = states[index];
        if (state == 0) {
            return -1;
        }
        if (state == 1 && keys[index] == key) {
            return index;
        }
        int length = keys.length;
        int strideLocal = ViewUtils3.wrapIndex(length, 2, hash, 1);
        int startIndex = index;
        // The loop ends on returning to its start, so a table with no free slot is searched
        // exactly once before giving up.
        do {
            index -= strideLocal;
            if (index < 0) {
                index += length;
            }
            byte stateLocal = this.states[index];
            if (stateLocal == 0) {
                return -1;
            }
            // A removed slot holds noEntryValue, which could equal the key sought, so state 2
            // never counts as a match.
            if (key == this.keys[index] && stateLocal != 2) {
                return index;
            }
        } while (index != startIndex);
        return -1;
    }

    // Returns the slot used for the key, or -(index + 1) if the key is already present
    public final int insertKey(short key) {
        int index;
        int hash = 2147483647 & key;
        byte[] states = this.states;
        byte state;
        index = hash % states.length;
        state = states[index];
        // wasAdded stays false when a removed slot is reused or the key already exists; it is true
        // only when a free slot is taken.
        wasAdded = false;
        if (state == 0) {
            wasAdded = true;
            this.keys[index] = key;
            this.states[index] = 1;
            return index;
        }
        if (state == 1) {
            if (this.keys[index] == key) {
                return -(index + 1);
            }
        }
        int length = this.keys.length;
        int strideLocal = ViewUtils3.wrapIndex(length, 2, hash, 1);
        int firstRemoved = -1;
        int startIndex = index;
        do {
            // The first removed slot seen is remembered and used once the probe proves the key is
            // absent.
            if (state == 2 && firstRemoved == -1) {
                firstRemoved = index;
            }
            index -= strideLocal;
            if (index < 0) {
                index += length;
            }
            states = this.states;
            state = states[index];
            if (state == 0) {
                if (firstRemoved != -1) {
                    this.keys[firstRemoved] = key;
                    this.states[firstRemoved] = 1;
                    return firstRemoved;
                } else {
                    wasAdded = true;
                    this.keys[index] = key;
                    this.states[index] = 1;
                    return index;
                }
            }
            if (state == 1 && this.keys[index] == key) {
                return -(index + 1);
            }
        } while (index != startIndex);
        // A full sweep without a free slot falls back to the first removed slot, and fails when
        // there is none.
        if (firstRemoved == -1) {
            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
        }
        this.keys[firstRemoved] = key;
        this.states[firstRemoved] = 1;
        return firstRemoved;
    }

    public ShortKeyTable(int size) {
        super(size);
        this.noEntryValue = NoEntryValues.NO_ENTRY_SHORT;
        if (this.noEntryValue != 0) {
            Arrays.fill(this.keys, this.noEntryValue);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // A leading format byte is written as 0 and is read and discarded here, so both sides must
        // keep the same order.
        in.readByte();
        super.readExternal(in);
        this.noEntryValue = in.readShort();
        this.weight = in.readFloat();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(0);
        super.writeExternal(out);
        out.writeShort(this.noEntryValue);
        out.writeFloat(this.weight);
    }
}

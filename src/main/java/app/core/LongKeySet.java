/*
 * Open-addressing hash set of long keys with a per-slot state array inherited from Container. When
 * a slot collides, probing steps backward by a hash-derived stride and wraps around the table.
 * addKey and indexOfKey follow the same probe sequence, so a key stored by one is found by the
 * other. allocate sizes keys to the capacity the superclass chooses.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class LongKeySet extends Container {
    static final long serialVersionUID = 1L;
    public boolean addedNew;
    /** The element keys. */
    public transient long[] keys;
    public int modCount;
    public long defaultKey;

    // Slot states: 0 = free, 1 = full, 2 = removed.
    public final int addKey(long key) {
        // Clearing the sign bit keeps the hash non-negative, so the modulo yields a valid index.
        int hash = Clock2.hash(key) & 0x7fffffff;
        int index;
        byte state;
        {
            byte[] states= this.states;
            index = hash % states.length;
            state= states[index];
        }
        addedNew = false;
        if (state == 0) {
            addedNew = true;
            keys[index] = key;
            states[index] = 1;
            return index;
        }
        if (state == 1) {
            // A key already present returns -index - 1, which stays negative even for slot 0: slot
            // 0 gives -1.
            if (keys[index] == key) return -index - 1;
        }

        int r = ViewUtils3.wrapIndex(keys.length, 2, hash, 1);
        int freeSlot = -1;
        int i = index;
        do {
            // The first removed slot seen is remembered for reuse, but probing goes on to a free
            // slot so a copy of the key further along is not missed.
            if (state == 2 && freeSlot == -1) {
                freeSlot = i;
            }
            i -= r;
            if (i < 0) i += keys.length;
            state = states[i];
            if (state == 0) {
                if (freeSlot != -1) {
                    keys[freeSlot] = key;
                    states[freeSlot] = 1;
                    return freeSlot;
                } else {
                    addedNew = true;
                    keys[i] = key;
                    states[i] = 1;
                    return i;
                }
            } else if (state == 1) {
                if (keys[i] == key) return -i - 1;
            }
        } while (i != index);

        if (freeSlot != -1) {
            keys[freeSlot] = key;
            states[freeSlot] = 1;
            return freeSlot;
        }

        // Reached only when the probe comes back to its starting slot without meeting a free or
        // removed slot.
        throw new IllegalStateException("No free or removed slots available. Key set full?!!");
    }

    public final int indexOfKey(long key) {
        byte[] states= this.states;
        long[] keys= this.keys;
        int length = states.length;
        int hash = Clock2.hash(key) & 0x7fffffff;
        int index = hash % length;
        byte state = states[index];
        if (state == 0) {
            return -1;
        } else if (state == 1) {
            if (keys[index] == key) return index;
        }

        int i = index;
        int r = ViewUtils3.wrapIndex(keys.length, 2, hash, 1);
        do {
            i -= r;
            if (i < 0) i += keys.length;
            state = states[i];
            if (state == 0)
                return -1;
            else if (key == keys[i] && state != 2) return i;
        } while (i != index);
        return -1;
    }


    @Override
    public int allocate(int newCapacity) {
        newCapacity = super.allocate(newCapacity);
        keys = new long[newCapacity];
        return newCapacity;
    }


    @Override
    public void removeAt (int index) {
        keys[index] = defaultKey;
        super.removeAt(index);
    }

    @Override
    public void readExternal (ObjectInput in) throws IOException, ClassNotFoundException {
        // Reading must follow the order used by writeExternal: version byte, superclass data,
        // defaultKey, then modCount.
        in.readByte(); // Version
        super.readExternal(in);
        defaultKey = in.readLong();
        modCount = in.readInt();
    }

    @Override
    public void writeExternal (ObjectOutput out) throws IOException {
        out.writeByte(0); // Version
        super.writeExternal(out);
        out.writeLong(defaultKey);
        out.writeInt(modCount);
    }
}

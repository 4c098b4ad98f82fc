package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Open-addressing set of short keys; keys runs parallel to the inherited states array, and both
 * are indexed by slot.
 */
abstract public class ShortKeyHashSet extends Container {

    static final long serialVersionUID = 1L;

    public short key;

    public byte extra;

    public transient short[] keys;

    public boolean added;

    /**
     * Adds the specified key value to the collection, if it is not already
     * in, and returns the table index in which it is kept.
     *
     * @param val the key to add
     * @return the index from which the key value may be retrieved;
     * a negative number if the value is already in the set
     */
    public final int addKey(short val) {
        // Masks the sign-extended short so the modulo is never negative: -1 becomes 0x7FFFFFFF,
        // which lands on slot 1 in a table of 11.
        int hash = 0x7FFFFFFF & val;
        int idx = hash % this.states.length;
        byte state = this.states[idx];
        // Set true only when a free slot is taken; reusing a removed slot or finding the key
        // leaves it false.
        this.added = false;

        // slot states: 0 free, 1 in use, 2 removed
        if (state == 0) {
            this.added = true;
            keys[idx] = val;
            this.states[idx] = 1;
            return idx;
        }
        if (state == 1 && keys[idx] == val) {
            // An existing key returns -idx - 1, so slot 0 maps to -1 and the result never equals a
            // valid index.
            return -idx - 1;
        }

        int length = keys.length;
        int wrap = ViewUtils3.wrapIndex(length, 2, hash, 1);
        int pos = idx;
        int firstRemoved = -1;

        do {
            // The first removed slot is remembered, but it is reused only after probing reaches a
            // free slot, which proves the key is absent.
            if (state == 2 && firstRemoved == -1) {
                firstRemoved = pos;
            }

            // Probes step backwards by the step from wrapIndex, wrapping at the table end, until
            // they return to the start slot.
            pos -= wrap;
            if (pos < 0) {
                pos += length;
            }

            state = this.states[pos];
            if (state == 0) {
                if (firstRemoved != -1) {
                    keys[firstRemoved] = val;
                    this.states[firstRemoved] = 1;
                } else {
                    this.added = true;
                    keys[pos] = val;
                    this.states[pos] = 1;
                    firstRemoved = pos;
                }
                return firstRemoved;
            }
            if (state == 1 && keys[pos] == val) {
                return -pos - 1;
            }
        } while (pos != idx);

        // If a full cycle finds neither a free slot nor the key, a removed slot is reused; if
        // every slot is in use, this throws.
        if (firstRemoved == -1) {
            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
        }
        keys[firstRemoved] = val;
        this.states[firstRemoved] = 1;
        return firstRemoved;
    }

    /**
     * @see Container#allocate(int)
     */
    @Override
    public int allocate(int size) {
        // keys is replaced with a new array of the allocated size; its previous contents are not
        // copied here.
        int newSize = super.allocate(size);
        this.keys = new short[newSize];
        return newSize;
    }

    @Override
    public void removeAt(int index) {
        // The removed slot's key is overwritten with the key field's value before the slot is
        // released.
        keys[index] = key;
        super.removeAt(index);
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {
        // The leading byte is written as 0 and skipped on read, and reads must follow
        // writeExternal's order. keys is transient and is not written here.
        in.readByte();
        super.readExternal(in);
        key = in.readShort();
        extra = in.readByte();
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(0);
        super.writeExternal(out);
        out.writeShort(key);
        out.writeByte(extra);
    }

}

/*
 * Hash map from long keys to int values, built on LongKeySet's open-addressing key table. The
 * parent finds or claims slots through addKey, and this class keeps a parallel values array at the
 * same indices. A slot counts as occupied only where states holds 1. allocate and rehash keep
 * values as long as the key table, and hashing, equality, printing and serialization all walk
 * occupied slots from the highest index down.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class LongIntMap extends LongKeySet {

    static final long serialVersionUID = 1;
    public transient int[] values;

    public LongIntMap() {
        this.defaultKey = 0L;
        this.modCount = 0;
    }

    @Override
    public final int allocate(int capacity) {
        int len = super.allocate(capacity);
        values = new int[len];
        return len;
    }

    /**
     * addKey gives a fresh slot, or -(slot+1) for an existing key: for -4 the value at slot 3 is
     * overwritten and afterInsert is skipped, so only new keys reach the parent's post-insert
     * step.
     */
    public final void put(long key, int value) {
        int index = addKey(key);
        boolean added = true;
        if (index < 0) {
            index = -index - 1;
            int previous = values[index];
            added = false;
        }
        values[index] = value;
        if (added) {
            afterInsert(addedNew);
        }
    }

    @Override
    public final void removeAt(int index) {
        // The freed slot gets modCount, the same value equals uses for a key the other map lacks.
        values[index] = modCount;
        super.removeAt(index);
    }

    @Override
    public final void rehash(int newCapacity) {
        long[] keys2 = keys;
        int cap = keys2.length;
        int[] values2 = values;
        byte[] states = this.states;
        keys = new long[newCapacity];
        values = new int[newCapacity];
        this.states = new byte[newCapacity];

        int i = cap - 1;
        while (i >= 0) {
            if (states[i] == 1) {
                int index = addKey(keys2[i]);
                values[index] = values2[i];
            }
            i--;
        }
    }

    @Override
    public final int hashCode() {
        byte[] o2 = states;
        int[] values = this.values;
        int hash = 0;
        int index = values.length - 1;
        while (index >= 0) {
            if (o2[index] == 1) {
                // Summing per-entry terms makes the hash independent of slot layout, so equal
                // contents in tables of different sizes hash alike.
                hash += Clock2.hash(keys[index]) ^ values[index];
            }
            index--;
        }
        return hash;
    }

    @Override
    public final boolean equals(Object object) {
        // Differing sizes mean unequal; otherwise each key is looked up in other, a missing key
        // reading as other.modCount, and a value mismatch counts only when neither side equals its
        // own map's modCount.
        if (!(object instanceof LongIntMap)) return false;
        LongIntMap other = (LongIntMap) object;
        if (other.size != size) return false;
        int[] vs1 = values;
        byte[] o = states;
        int s = modCount;
        int s2 = other.modCount;
        int idx = vs1.length - 1;
        while (idx >= 0) {
            if (o[idx] == 1) {
                int x;
                int i2 = other.indexOfKey(keys[idx]);
                if (i2 < 0) x = other.modCount;
                else x = other.values[i2];
                i2 = vs1[idx];
                if (i2 != x && i2 != s && x != s2) return false;
            }
            idx--;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        byte[] o = states;
        long[] keys = this.keys;
        int[] values = this.values;
        boolean first = true;
        int index = keys.length - 1;
        while (index >= 0) {
            if (o[index] == 1) {
                long lv = keys[index];
                int i2 = values[index];
                if (!first) sb.append(", ");
                sb.append(lv);
                sb.append("=");
                sb.append(i2);
                first = false;
            }
            index--;
        }
        return sb.append("}").toString();
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        // Layout is byte 0, the parent's data, the entry count, then a long key and an int value
        // per entry; readExternal reads the same order.
        out.writeByte(0);
        super.writeExternal(out);
        out.writeInt(size);
        int cursor = states.length - 1;
        while (cursor >= 0) {
            if (states[cursor] == 1) {
                out.writeLong(keys[cursor]);
                out.writeInt(values[cursor]);
            }
            cursor--;
        }
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        in.readByte();
        super.readExternal(in);
        int n = in.readInt();
        // The table is sized for n first, and each pair then goes through put, so a repeated key
        // keeps its last value.
        allocate(n);
        while (n > 0) {
            n--;
            long k = in.readLong();
            int v = in.readInt();
            put(k, v);
        }
    }
}

/*
 * A hash set of short keys stored in ShortKeyTable's keys and states arrays, where state 1 marks
 * an occupied slot. toShortArray, equals, hashCode, toString, writeExternal and rehash walk the
 * slots from the highest index down and use only state-1 slots. Serialization writes a version
 * byte, the parent's data, the size, the load factor and the empty-key sentinel, then each key.
 * Reading rebuilds the set by adding the keys again.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class ShortSet extends ShortKeyTable {
    static final long serialVersionUID = 1L;

    public ShortSet() {
        super();
    }

    public ShortSet(int n) {
        super(n);
    }

    public boolean addValue(short key) {
        int bucket = insertKey(key);
        // A negative bucket from insertKey means nothing was inserted, so false is returned and
        // afterInsert is skipped.
        if (bucket < 0) {
            return false;
        }
        afterInsert(wasAdded);
        return true;
    }

    @Override
    public void clear() {
        super.clear();
        short[] keys = this.keys;
        byte[] used = this.states;

        // After the parent's clear, every slot is reset to the sentinel and to state 0.
        int i = keys.length;
        for (;;) {
            int idx = i - 1;
            if (i <= 0) break;
            keys[idx] = noEntryValue;
            used[idx] = 0;
            i = idx;
        }
    }

    public short[] toShortArray() {
        short[] arr = new short[this.size];
        short[] keys = this.keys;
        byte[] used = this.states;

        // Keys come out in descending slot order, not sorted by value.
        int i = used.length;
        int count = 0;
        for (;;) {
            int idx = i - 1;
            if (i <= 0) break;
            if (used[idx] == 1) {
                arr[count++] = keys[idx];
            }
            i = idx;
        }
        return arr;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ShortSet)) return false;
        ShortSet other = (ShortSet) o;
        // Unequal sizes settle the result early. With equal sizes, requiring every key here to be
        // in other means both sets hold the same keys.
        if (other.size != this.size) return false;
        byte[] used = this.states;
        int i = used.length;
        for (;;) {
            int idx = i - 1;
            if (i <= 0) break;
            if (used[idx] == 1 && !other.containsKey(this.keys[idx])) {
                return false;
            }
            i = idx;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 0;
        byte[] used = this.states;
        int i = used.length;
        for (;;) {
            int idx = i - 1;
            if (i <= 0) break;
            // The keys are summed, so the slot order does not matter; for example, {3, -1} gives
            // 2.
            if (used[idx] == 1) h += this.keys[idx];
            i = idx;
        }
        return h;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte version = in.readByte();
        super.readExternal(in);
        int count = in.readInt();
        // Version 0 streams carry no load factor or sentinel, so those fields keep their current
        // values.
        if (version >= 1) {
            this.loadFactor = in.readFloat();
            short sentinel = in.readShort();
            this.noEntryValue = sentinel;
            if (sentinel != 0) {
                Arrays.fill(this.keys, sentinel);
            }
        }
        allocate(count);
        for (int i = count; i > 0; --i) {
            this.addValue(in.readShort());
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(this.size * 2 + 2);
        sb.append("{");
        byte[] used = this.states;
        int count = 1;
        int i = used.length;
        for (;;) {
            int idx = i - 1;
            if (i <= 0) break;
            if (used[idx] == 1) {
                sb.append(this.keys[idx]);
                // count starts at 1, so every key except the last is followed by a comma; for
                // example, three keys give {a,b,c}.
                if (count++ < this.size) sb.append(",");
            }
            i = idx;
        }
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void rehash(int newCapacity) {
        short[] oldKeys = this.keys;
        int i = oldKeys.length;
        byte[] oldUsed = this.states;
        // Fresh arrays replace the old ones first, so insertKey places each occupied old key in
        // the new table.
        this.keys = new short[newCapacity];
        this.states = new byte[newCapacity];
        for (;;) {
            int idx = i - 1;
            if (i <= 0) break;
            if (oldUsed[idx] == 1) this.insertKey(oldKeys[idx]);
            i = idx;
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Version byte 1 tells readExternal to read the load factor and sentinel as well.
        out.writeByte(1);
        super.writeExternal(out);
        out.writeInt(this.size);
        out.writeFloat(this.loadFactor);
        out.writeShort(this.noEntryValue);
        byte[] used = this.states;
        int i = used.length;
        for (;;) {
            int idx = i - 1;
            if (i <= 0) break;
            if (used[idx] == 1) {
                out.writeShort(this.keys[idx]);
            }
            i = idx;
        }
    }
}

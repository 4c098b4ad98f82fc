package app.core;

/**
 * Counts per short key (a species, an item type), in an open-addressed table. findSlot claims the
 * key's slot: it answers -(slot + 1) when the key was there already, else the new slot, whose count
 * the caller sets; grow is then called to keep the table at most three quarters full.
 */
public class CountMap {
    public short[] keys = new short[16];

    public int[] counts = new int[16];

    /** 1 where a slot holds a key, 0 where it is free. */
    public byte[] states = new byte[16];

    /** The number of keys held. */
    public int capacity;

    public int findSlot(short key) {
        int mask = keys.length - 1;
        int i = (key * 0x9E3779B9 >>> 16) & mask;
        while (states[i] != 0) {
            if (keys[i] == key) {
                return -i - 1;
            }
            i = (i + 1) & mask;
        }
        states[i] = 1;
        keys[i] = key;
        capacity++;
        return i;
    }

    /** Doubles the table once size keys fill more than three quarters of it. */
    public void grow(int size) {
        if (size * 4 <= keys.length * 3) {
            return;
        }
        short[] oldKeys = keys;
        int[] oldCounts = counts;
        byte[] oldStates = states;
        keys = new short[oldKeys.length * 2];
        counts = new int[oldKeys.length * 2];
        states = new byte[oldKeys.length * 2];
        capacity = 0;
        for (int i = 0; i < oldKeys.length; i++) {
            if (oldStates[i] != 0) {
                counts[findSlot(oldKeys[i])] = oldCounts[i];
            }
        }
    }

    /** Adds one to key's count. */
    public void increment(short key) {
        int slot = findSlot(key);
        if (slot < 0) {
            counts[-slot - 1]++;
        } else {
            counts[slot] = 1;
            grow(capacity);
        }
    }

    /** The key's count, 0 for a key never counted. */
    public int count(short key) {
        int mask = keys.length - 1;
        int i = (key * 0x9E3779B9 >>> 16) & mask;
        while (states[i] != 0) {
            if (keys[i] == key) {
                return counts[i];
            }
            i = (i + 1) & mask;
        }
        return 0;
    }

    /** Hands each key and its count to the visitor. */
    public void forEach(EntryVisitor visitor) {
        for (int i = 0; i < keys.length; i++) {
            if (states[i] != 0) {
                visitor.visit(keys[i], counts[i]);
            }
        }
    }
}

package app.core;

/**
 * Counts per int key, in an open-addressed table; findSlot and grow work as in CountMap.
 */
public class IntCountMap {
    public int[] keys = new int[16];

    public int[] counts = new int[16];

    /** 1 where a slot holds a key, 0 where it is free. */
    public byte[] states = new byte[16];

    /** The number of keys held. */
    public int capacity;

    public int findSlot(int key) {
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

    /** The slot holding key, or -1. */
    public int indexOf(int key) {
        int mask = keys.length - 1;
        int i = (key * 0x9E3779B9 >>> 16) & mask;
        while (states[i] != 0) {
            if (keys[i] == key) {
                return i;
            }
            i = (i + 1) & mask;
        }
        return -1;
    }

    /** The key's count, 0 for a key never counted. */
    public int get(int key) {
        int i = indexOf(key);
        return i < 0 ? 0 : counts[i];
    }

    /** Doubles the table once size keys fill more than three quarters of it. */
    public void grow(int size) {
        if (size * 4 <= keys.length * 3) {
            return;
        }
        int[] oldKeys = keys;
        int[] oldCounts = counts;
        byte[] oldStates = states;
        keys = new int[oldKeys.length * 2];
        counts = new int[oldKeys.length * 2];
        states = new byte[oldKeys.length * 2];
        capacity = 0;
        for (int i = 0; i < oldKeys.length; i++) {
            if (oldStates[i] != 0) {
                counts[findSlot(oldKeys[i])] = oldCounts[i];
            }
        }
    }
}

package app.core;

import java.util.HashMap;

/**
 * An int-to-int table read from a map file: entries are put as key, value pairs and looked up by
 * key. size counts the entries and modCount the changes.
 */
public final class IntPairTable {
    public final HashMap<Integer, Integer> entries;
    public final int defaultValue;
    public int size;
    public int modCount;

    public IntPairTable(int capacity, int defaultValue) {
        this.entries = new HashMap<>(Math.max(16, capacity * 4 / 3 + 1));
        this.defaultValue = defaultValue;
    }

    public final void put(int key, int value) {
        if (this.entries.put(key, value) == null) {
            this.size++;
        }
        this.modCount++;
    }

    /** The value under key, or the table's default value. */
    public final int get(int key) {
        Integer value = this.entries.get(key);
        return value == null ? this.defaultValue : value;
    }
}

package app.core;

/**
 * Open-addressing hash map from int keys to objects, as LongMap for long keys. Key 0 marks
 * an empty slot, so a 0 key is kept in nullValue and hasNullKey instead of the table. The table
 * length is a power of two, so mask = length - 1; lookups probe linearly from the key's slot.
 */
public final class IntObjectMap implements Iterable {
    public final float loadFactor;
    public int threshold;
    public int mask;
    public int shift;
    public int[] keys;
    public Object[] values;
    public int size;
    public Object nullValue;
    public boolean hasNullKey;

    public IntObjectMap() {
        this(51, 0.8F);
    }

    public IntObjectMap(int capacity, float loadFactor) {
        if (loadFactor <= 0.0F || loadFactor >= 1.0F) {
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        }
        this.loadFactor = loadFactor;
        int tableSize = CapacityCalc.tableSize(capacity, loadFactor);
        this.threshold = (int) ((float) tableSize * loadFactor);
        this.mask = tableSize - 1;
        this.shift = Long.numberOfLeadingZeros((long) this.mask);
        this.keys = new int[tableSize];
        this.values = new Object[tableSize];
    }

    /** Iterates the entries' values (SlotIterator). */
    @Override
    public final java.util.Iterator iterator() {
        return new SlotIterator(this);
    }

    /** The key's slot: the top bits of the key times the mixing constant. */
    public final int hash(int key) {
        return (int) (key * -7046029254386353131L >>> this.shift);
    }

    /** The slot holding the key, or -(free slot + 1) when the key is absent. */
    public final int findSlot(int key) {
        int[] k = this.keys;
        int j = hash(key);
        while (true) {
            int k1 = k[j];
            if (k1 == 0) {
                return -j - 1;
            }
            if (k1 == key) {
                return j;
            }
            j = (j + 1) & this.mask;
        }
    }

    /** The value stored for key, or null. */
    public final Object get(int key) {
        if (key == 0) {
            return this.hasNullKey ? this.nullValue : null;
        }
        int slot = findSlot(key);
        return slot >= 0 ? this.values[slot] : null;
    }

    public final Object put(int key, Object value) {
        if (key == 0) {
            Object old = this.nullValue;
            this.nullValue = value;
            if (!this.hasNullKey) {
                this.hasNullKey = true;
                this.size++;
            }
            return old;
        }
        int slot = findSlot(key);
        if (slot >= 0) {
            Object old = this.values[slot];
            this.values[slot] = value;
            return old;
        }
        slot = -(slot + 1);
        this.keys[slot] = key;
        this.values[slot] = value;
        if (++this.size >= this.threshold) {
            resize(this.keys.length << 1);
        }
        return null;
    }

    private void resize(int newSize) {
        int[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        this.threshold = (int) ((float) newSize * this.loadFactor);
        this.mask = newSize - 1;
        this.shift = Long.numberOfLeadingZeros((long) this.mask);
        this.keys = new int[newSize];
        this.values = new Object[newSize];
        for (int i = 0; i < oldKeys.length; i++) {
            int key = oldKeys[i];
            if (key != 0) {
                int slot = -(findSlot(key) + 1);
                this.keys[slot] = key;
                this.values[slot] = oldValues[i];
            }
        }
    }

    /** The keys in table order, the 0 key first when present. */
    public final int[] keys() {
        int[] out = new int[this.size];
        int n = 0;
        if (this.hasNullKey) {
            out[n++] = 0;
        }
        for (int key : this.keys) {
            if (key != 0) {
                out[n++] = key;
            }
        }
        return out;
    }
}

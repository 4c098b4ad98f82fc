package app.core;

/**
 * An unordered set of objects in an open-addressing table with linear probing; removal shifts
 * later entries back, so no markers are left. iterator() hands out a reusable ObjectSetIterator.
 */
public final class ObjectHashTable implements Iterable {
    public final float loadFactor;
    public Object[] slots;
    public int size;
    public int threshold;
    /** capacity - 1; the capacity is a power of two. */
    public int mask;
    /** Leading zeros of mask as a 64-bit value, so the hash keeps just enough top bits. */
    public int shift;
    private ObjectSetIterator iterator;

    public ObjectHashTable(int initialCapacity) {
        this(initialCapacity, 0.8F);
    }

    public ObjectHashTable(int initialCapacity, float loadFactor) {
        if (loadFactor <= 0.0F || loadFactor >= 1.0F) {
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        }
        this.loadFactor = loadFactor;
        int capacity = tableSize(initialCapacity, loadFactor);
        this.threshold = (int) (capacity * loadFactor);
        this.mask = capacity - 1;
        this.shift = Long.numberOfLeadingZeros(this.mask);
        this.slots = new Object[capacity];
    }

    public static int tableSize(int capacity, float loadFactor) {
        return CapacityCalc.tableSize(capacity, loadFactor);
    }

    /** The home slot of key; must match ObjectSetIterator.remove. */
    public final int place(Object key) {
        return (int) ((key.hashCode() * -7046029254386353131L) >>> this.shift);
    }

    /** The slot holding key, or -(empty slot + 1) when it is absent. */
    public final int locate(Object key) {
        if (key == null) {
            throw new IllegalArgumentException("key cannot be null.");
        }
        Object[] table = this.slots;
        for (int i = place(key); ; i = (i + 1) & this.mask) {
            Object other = table[i];
            if (other == null) {
                return -(i + 1);
            }
            if (other.equals(key)) {
                return i;
            }
        }
    }

    /** Adds key; false when it was already there. */
    public final boolean add(Object key) {
        int i = locate(key);
        if (i >= 0) {
            return false;
        }
        this.slots[-(i + 1)] = key;
        if (++this.size >= this.threshold) {
            resize(this.slots.length << 1);
        }
        return true;
    }

    public final boolean contains(Object key) {
        return locate(key) >= 0;
    }

    /** Rebuilds the table with newSize slots (a power of two). */
    public final void resize(int newSize) {
        Object[] old = this.slots;
        this.threshold = (int) (newSize * this.loadFactor);
        this.mask = newSize - 1;
        this.shift = Long.numberOfLeadingZeros(this.mask);
        this.slots = new Object[newSize];
        if (this.size > 0) {
            for (Object key : old) {
                if (key != null) {
                    int i = place(key);
                    while (this.slots[i] != null) {
                        i = (i + 1) & this.mask;
                    }
                    this.slots[i] = key;
                }
            }
        }
    }

    /** Empties the set, shrinking the table to hold maximumCapacity entries if it is larger. */
    public final void clear(int maximumCapacity) {
        int tableSize = tableSize(maximumCapacity, this.loadFactor);
        if (this.slots.length <= tableSize) {
            java.util.Arrays.fill(this.slots, null);
            this.size = 0;
            return;
        }
        this.size = 0;
        resize(tableSize);
    }

    @Override
    public final ObjectSetIterator iterator() {
        this.iterator = new ObjectSetIterator(this);
        return this.iterator;
    }
}

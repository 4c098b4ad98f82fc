/*
 * Maps long keys to long values using open addressing with double hashing over parallel keys and
 * values arrays. Capacity starts at 61 and steps through PRIME_SIZES, then doubles plus one after
 * the last entry. put triggers rehash once count reaches three quarters of capacity, and rehash
 * reinserts every occupied slot through put. put and get are synchronized, and get returns
 * Long.MIN_VALUE for an absent key.
 */
package app.core;

public final class LongHashMap {
    /**
     * These are prime capacities, so with these sizes every probe step from findSlot is coprime
     * with capacity and the probe can reach every slot.
     */
    public static final int[] PRIME_SIZES
            = {
            61,
            127,
            509,
            1021,
            2039,
            4093,
            8191,
            16381,
            32749,
            65521,
            131071,
            262139};

    /**
     * The number of occupied slots, compared with threshold before each insert.
     */
    public int count;
    public int capacity;
    public int threshold;
    public int sizeIndex;
    public long[] keys;
    // Long.MIN_VALUE marks an empty slot
    public long[] values;

    public LongHashMap() {
        this.sizeIndex = 0;
        this.count = 0;
        this.capacity = PRIME_SIZES[this.sizeIndex];
        // 61 * 3 / 4 is 45 in integer arithmetic, and allocate recomputes the same value.
        this.threshold = (int) (capacity * 3 / 4);
        this.keys = new long[capacity];
        this.values = new long[capacity];
        allocate(capacity);
    }

    public final void rehash() {
        int oldCapacity = this.capacity;

        long oldKeys[] = keys;
        long oldValues[] = values;

        if (sizeIndex < PRIME_SIZES.length - 1) {
            this.sizeIndex++;
            this.capacity = PRIME_SIZES[sizeIndex];
        } else {
            this.capacity = capacity * 2 + 1;
        }

        // allocate replaces both arrays and zeroes count, so put rebuilds count during
        // reinsertion.
        this.count = 0;
        allocate(capacity);

        for (int i = 0; i < oldCapacity; i++) {
            long value = oldValues[i];

            if (value != Long.MIN_VALUE) {
                long key = oldKeys[i];
                put(key, value);
            }
        }
    }

    public final int findSlot(long key) {
        // Worked example: capacity 61 and key 3 give 47464 % 61 = 6; on a collision the step is 59
        // - 3 = 56, so the next slot is 62 % 61 = 1.
        int slot = (int) (((key * 15821) + 1) % capacity);

        // Java % keeps the sign of a negative product, so the slot is shifted back into range.
        if (slot < 0)
            slot += capacity;

        int step = 0;

        // The loop stops at an empty slot or at the matching key; put rehashes at three quarters
        // full, so empty slots remain for it to stop on.
        while (values[slot] != Long.MIN_VALUE && keys[slot] != key) {
            if (step == 0) {
                // floorMod stays in 0..capacity-3, so step lies between 1 and capacity-2 and is
                // never zero; it is computed once per lookup.
                step = (capacity - 2) - (int) Math.floorMod(key, (long) (capacity - 2));
            }

            slot = (slot + step) % capacity;
        }

        return slot;
    }

    public final void allocate(int capacity) {
        keys = new long[capacity];
        values = new long[capacity];

        for (int i = 0; i < capacity; i++)
            values[i] = Long.MIN_VALUE;

        this.capacity = capacity;

        this.threshold = (int) (capacity * 0.75);
        this.count = 0;
    }

    public final synchronized void put(long key, long value) {
        if (count >= threshold) {
            rehash();
        }

        int slot = findSlot(key);
        // Values equal to Long.MIN_VALUE read as empty, so storing one makes the slot look free.
        boolean isNew = values[slot] == Long.MIN_VALUE;

        keys[slot] = key;
        values[slot] = value;
        // count rises only when a new key is stored, not when an existing key is overwritten.
        if (isNew)
            count++;
    }

    public final synchronized long get(long key) {
        return values[findSlot(key)];
    }

}

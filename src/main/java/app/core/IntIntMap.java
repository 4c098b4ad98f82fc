/*
 * Keeps int pairs in two parallel arrays with linear probing. Lookup, insert and remove all go
 * through findSlot, which hashes with a 64-bit golden-ratio multiply and walks forward to a match
 * or an empty slot. put doubles and rehashes the arrays once size reaches resizeThreshold.
 * removeKey shifts later chain entries back, so no deleted markers are needed. iterator reuses two
 * pooled PoolIterator objects rather than allocating new ones.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Map with primitive int keys and values, using open addressing without chaining.
 * The key 0 marks an empty slot and is stored separately.
 */
public final class IntIntMap implements Iterable<IntIntEntry> {

    /**
     * Shifting the 64-bit product right by this many bits keeps as many top bits as capacityMask
     * has, so the index lands in 0..capacityMask. With 64 slots, mask 63 has 58 leading zeros,
     * which leaves a 6-bit index.
     */
    public int hashShift; // 64 - log2(m)
    public int size;
    public final float loadFactor;

    public boolean hasZeroKey;
    public int zeroValue;

    public int[] keys;
    public int[] values;
    public int resizeThreshold; // capacity * loadFactor
    public int capacityMask; // m - 1
    private static final long INT_PHI = 0x9E3779B97F4A7C15L;
    /**
     * These are the two pooled iterators that iterator() hands out in turn; both are created on
     * its first call.
     */
    public transient PoolIterator iterA;
    public transient PoolIterator iterB;



    public IntIntMap() {
        // Defaults to room for 51 entries at load factor 0.8; the real table length comes from
        // CapacityCalc.tableSize.
        this(51, 0.8f);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof IntIntMap))
            return false;
        IntIntMap other = (IntIntMap) obj;
        // size counts the zero key too, so both the count and the zero-key presence must match
        // before table entries are compared.
        if (other.size != this.size || other.hasZeroKey != this.hasZeroKey)
            return false;
        if (this.hasZeroKey && other.zeroValue != this.zeroValue)
            return false;

        int[] keyTable = this.keys;
        int[] valueTable = this.values;
        for (int i = 0, n = keyTable.length; i < n; i++) {
            int key = keyTable[i];
            if (key != 0) {
                // A 0 result is ambiguous, since 0 is a valid value, so containsKey tells a
                // missing key from a stored 0.
                int otherValue = other.getOrDefault(key, 0);
                if (otherValue == 0 && !other.containsKey(key))
                    return false;
                if (otherValue != valueTable[i])
                    return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds up per-entry terms, so the result does not depend on slot order, and equal maps
        // with different table lengths hash alike.
        int hash = this.size;
        if (this.hasZeroKey) {
            hash += this.zeroValue;
        }

        int[] keyTable = this.keys;
        int[] valueTable = this.values;

        for (int i = keyTable.length; i-- > 0; ) {
            int key = keyTable[i];
            if (key != 0) {
                hash += valueTable[i] + 31 * key;
            }
        }

        return hash;
    }

    public int getOrDefault(int key, int orElse) {
        if (key == 0)
            return hasZeroKey ? zeroValue : orElse;

        int idx = findSlot(key);
        return idx >= 0 ? values[idx] : orElse;
    }

    public int findSlot(int key) {
        final var table = keys;
        var idx = ((int) (key * INT_PHI >>> hashShift));

        // The loop needs an empty slot to stop. put resizes once size reaches resizeThreshold,
        // which stays below the table length because loadFactor is under 1.
        do {
            final var probe = table[idx];

            // Empty slot → insertion point
            if (probe == 0)
                return -(idx + 1);

            // Match → return real index
            if (probe == key)
                return idx;

            idx = (idx + 1) & capacityMask;
        } while (true);
    }

    public void put(int key, int value) {
        // The zero key bypasses the table and never triggers a resize, though it still counts
        // toward size.
        if (key == 0) {
            zeroValue = value;
            if (!hasZeroKey) {
                hasZeroKey = true;
                size++;
            }
            return;
        }

        int s = findSlot(key);

        // Key exists → update value
        if (s >= 0) {
            values[s] = value;
            return;
        }

        // Insert new key
        s = -(s + 1);
        keys[s] = key;
        values[s] = value;

        // Example: 64 slots at 0.8 give a threshold of 51. The insert that brings size to 51
        // doubles the table to 128 slots, with threshold 102 and a shift of 57.
        if (++size >= resizeThreshold) {
            int oldCapacity = keys.length;
            int newCapacity = oldCapacity << 1;

            resizeThreshold = (int) (newCapacity * loadFactor);
            capacityMask = newCapacity - 1;
            hashShift = Long.numberOfLeadingZeros(capacityMask);

            int[] oldKeys = keys;
            int[] oldValues = values;

            keys = new int[newCapacity];
            values = new int[newCapacity];

            if (size > 0) {
                for (int i = 0; i < oldCapacity; i++) {
                    int ok = oldKeys[i];
                    if (ok != 0) {
                        int ov = oldValues[i];

                        // Reinsert without equality checks
                        int ni = (int) (ok * INT_PHI >>> hashShift);
                        // Old keys are distinct, so this only looks for an empty slot. Under the
                        // new shift each key gets a new home slot.
                        while (keys[ni] != 0) {
                            ni = (ni + 1) & capacityMask;
                        }

                        keys[ni] = ok;
                        values[ni] = ov;
                    }
                }
            }
        }
    }


    public boolean containsKey(int key) {
        if (key == 0)
            return hasZeroKey;
        int slot = findSlot(key);
        return slot >= 0;
    }


    public void removeKey(int key) {
        if (key == 0) {
            if (!hasZeroKey) return;
            hasZeroKey = false;
            size--;
            return;
        }

        int idx = findSlot(key);
        if (idx < 0) return;

        {
            int[] keyTable = keys, valueTable = values;
            final int oldValue = valueTable[idx];

            int gap = idx;
            int m = capacityMask;

            // Backward-shift deletion: move later entries of the probe chain into the freed slot.
            while (true) {
                gap = (gap + 1) & m;
                int k = keyTable[gap];

                // An empty slot ends the chain, so the last hole is cleared. Its stale value is
                // never read, because keys decide whether a slot is occupied.
                if (k == 0) {
                    keyTable[idx] = 0;
                    break;
                }

                // An entry moves into the hole only if the hole lies between its home slot and its
                // current slot, measured cyclically with the mask. With mask 7, home 2, hole 3 and
                // the entry at 5, 3 > 1, so it moves; with home 4, 1 > 7 is false, so it stays.
                final int homeIdx = ((int) (k * INT_PHI >>> hashShift));
                if ((gap - homeIdx & m) > (idx - homeIdx & m)) {
                    keyTable[idx] = k;
                    valueTable[idx] = valueTable[gap];
                    idx = gap;
                }
            }
            size--;
        }
    }

    public void clear() {
        if (size == 0) return;
        // Only keys are zeroed. Values are read only beside a nonzero key, or under hasZeroKey, so
        // stale values are never seen.
        Arrays.fill(keys, 0);
        size = 0;
        hasZeroKey = false;
    }


    @Override
    public String toString() {
        if (size == 0) return "[]";
        StringBuilder buffer = new StringBuilder(32);
        buffer.append('[');
        int[] keys = this.keys;
        int[] values = this.values;
        int i = keys.length;
        // Entries print from the highest slot down, with the zero key first when present; only the
        // first entry has no leading separator.
        if (hasZeroKey) {
            buffer.append("0=");
            buffer.append(zeroValue);
        } else {
            while (i-- > 0) {
                int key = keys[i];
                if (key == 0) continue;
                buffer.append(key);
                buffer.append('=');
                buffer.append(values[i]);
                break;
            }
        }
        while (i-- > 0) {
            int key = keys[i];
            if (key == 0) continue;
            buffer.append(", ");
            buffer.append(key);
            buffer.append('=');
            buffer.append(values[i]);
        }
        buffer.append(']');
        return buffer.toString();
    }

    @Override
    public Iterator<IntIntEntry> iterator() {
        if (iterB == null) {
            iterB = new PoolIterator(this);
            iterA = new PoolIterator(this);
        }
        PoolIterator iter;
        // Each call resets one iterator, returns it and marks the other free, so consecutive calls
        // alternate between iterB and iterA. Taking a third while two are still in use resets one
        // of them.
        if (!iterB.notNested) {
            iterB.reset();
            iter = iterB;
            iter.notNested = true;
            iterA.notNested = false;
        } else {
            iterA.reset();
            iter = iterA;
            iter.notNested = true;
            iterB.notNested = false;
        }
        return iter;
    }

    public IntIntMap(int initialCapacity) {
        this(initialCapacity, 0.8F);
    }

    public IntIntMap(int initialCapacity, float loadFactor) {
        // loadFactor must lie strictly between 0 and 1, so that resizeThreshold stays below the
        // table length.
        if (loadFactor <= 0.0F || loadFactor >= 1.0F)
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        this.loadFactor = loadFactor;
        int capacity = CapacityCalc.tableSize(initialCapacity, loadFactor);
        this.resizeThreshold = (int) (capacity * loadFactor);
        this.capacityMask = capacity - 1;
        this.hashShift = Long.numberOfLeadingZeros(this.capacityMask);
        this.keys = new int[capacity];
        this.values = new int[capacity];
    }

    public IntIntMap(IntIntMap other) {
        // Sizes the new map from the other map's table length times its load factor. The copies
        // below then place every slot at the same index.
        this((int) ((float) other.keys.length * other.loadFactor), other.loadFactor);
        System.arraycopy(other.keys, 0, this.keys, 0, other.keys.length);
        System.arraycopy(other.values, 0, this.values, 0, other.values.length);
        this.size = other.size;
        this.zeroValue = other.zeroValue;
        this.hasZeroKey = other.hasZeroKey;
    }
}

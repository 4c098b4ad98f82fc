package app.core;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Open-addressing hash map with linear probing and reusable iterators.
 */
public class OpenHashMap implements Iterable {

    /**
     * Compared only by identity. equals() uses it to tell a missing key from a key mapped to null.
     */
    public static final Object ABSENT_SENTINEL = new Object();
    /**
     * Each view has a swap twin, and the accessors alternate between the two. Two iterations of
     * the same kind can be nested, but a third call resets the instance handed out two calls
     * earlier.
     */
    public transient NestedIterable entrySetView;
    public transient ReusableIterator keySetView;
    public transient SequenceIterator valuesView;
    public transient NestedIterable entrySetSwap;
    public transient ReusableIterator keySetSwap;
    public transient SequenceIterator valuesSwap;
    /**
     * Kept strictly between 0 and 1 so the threshold stays below capacity. The table then always
     * keeps an empty slot, which ends every probe loop.
     */
    public final float loadFactor;
    public Object[] keys;
    public Object[] values;
    /**
     * Equals capacity - 1. Wrapping probes with & mask requires capacity to be a power of two.
     */
    public int mask;
    /**
     * Leading zeros of mask as a 64-bit value. For 64 slots, mask 63 has 58 leading zeros, so
     * hash() keeps the top 6 bits.
     */
    public int shift;
    public int threshold;
    public int size;

    public OpenHashMap() {
        this(51, 0.8F);
    }

    /**
     * Constructs an empty hash map with the specified initial capacity and a load factor of 0.8.
     *
     * @param initialCapacity The initial capacity of this hash map.
     */
    public OpenHashMap(int initialCapacity) {
        this(initialCapacity, 0.8F);
    }

    public OpenHashMap(int initialCapacity, float loadFactor) {
        if (loadFactor <= 0.0F || loadFactor >= 1.0F) {
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        }
        this.loadFactor = loadFactor;
        int capacity = CapacityCalc.tableSize(initialCapacity, loadFactor);
        // The product is truncated; for example, 64 slots at 0.8 gives 51.2, so the threshold is
        // 51.
        this.threshold = (int) (capacity * loadFactor);
        int mask = capacity - 1;
        this.mask = mask;
        this.shift = Long.numberOfLeadingZeros(mask);
        this.keys = new Object[capacity];
        this.values = new Object[capacity];
    }

    public OpenHashMap(OpenHashMap map) {
        // Slots are copied verbatim. That is only valid when the new arrays end up exactly as long
        // as the source's, so that positions, mask and shift agree.
        this((int) (map.keys.length * map.loadFactor), map.loadFactor);
        System.arraycopy(map.keys, 0, this.keys, 0, map.keys.length);
        System.arraycopy(map.values, 0, this.values, 0, map.values.length);
        this.size = map.size;
    }

    /**
     * Puts the specified `key`/`value` into this map. If the key already exists,
     * the value will be replaced.
     *
     * @param key Key; cannot be null.
     * @param value Associated value; can be null.
     * @return Previous value; can be null if entry did not exist or null value was associated.
     */
    public Object put(Object key, Object value) {
        // A null key throws here before anything changes.
        int index = findIndex(key);
        if (index >= 0) {
            Object previousValue = this.values[index];
            this.values[index] = value;
            return previousValue;
        }
        // Decodes the negative result of findIndex; -6 means empty slot 5.
        int insertIndex = -index - 1;
        this.keys[insertIndex] = key;
        this.values[insertIndex] = value;
        this.size++;
        // Rehash if needed; keys.length may change.
        if (this.size >= this.threshold) {
            // Growing after the insert keeps size below threshold, and doubling keeps capacity a
            // power of two.
            rehash(this.keys.length << 1);
        }
        return null;
    }

    /**
     * Gets the value associated with `key` or `null` if it does not exist.
     *
     * @param key Key; cannot be null.
     * @return Associated value; can be null
     */
    public final Object get(Object key) {
        int index = findIndex(key);
        // Returns null both for a missing key and for a key mapped to null. hasEntryForKey tells
        // the two apart.
        return index < 0 ? null : this.values[index];
    }

    /**
     * Removes the entry identified by the specified `key` from this map, and its value is returned, or `null`
     * if there was no entry for the specified `key`. Entries that follow the removed one in the same probe
     * run are shifted back to fill the gap.
     *
     * @param key Key; cannot be null.
     * @return Previous value; can be null if entry did not exist or null value was associated.
     */
    public Object remove(Object key) {
        int index = findIndex(key);
        if (index < 0) {
            // No matching entry.
            return null;
        }
        Object[] localKeysRef = this.keys;
        Object[] localValuesRef = this.values;
        Object foundValue = localValuesRef[index];
        int localMask = this.mask;
        // Backward-shift deletion: later entries of the same probe run are pulled into the gap, so
        // no marker is left behind and lookups never stop early at a hole.
        int probeIndex = index + 1;
        while (true) {
            probeIndex &= localMask;
            Object currentKey = localKeysRef[probeIndex];
            // The run ends at the first empty slot, and one always exists.
            if (currentKey == null) {
                break;
            }
            // This is the ideal slot. Distances below are taken modulo capacity; with 8 slots,
            // ideal 6 and probe 1 give (1 - 6) & 7 = 3.
            int tmpIndex = hash(currentKey);
            // Move the entry into the gap if that brings it closer to its ideal slot.
            if (((probeIndex - tmpIndex) & localMask) > ((index - tmpIndex) & localMask)) {
                localKeysRef[index] = currentKey;
                localValuesRef[index] = localValuesRef[probeIndex];
                // The vacated slot becomes the new gap to fill.
                index = probeIndex;
            }
            probeIndex++;
        }
        // Clear gap left.
        localKeysRef[index] = null;
        localValuesRef[index] = null;
        this.size--;
        return foundValue;
    }

    /**
     * Returns whichever of the two instances was not handed out last, after resetting it and
     * marking it as current.
     */
    public NestedIterable entries() {
        NestedIterable result;
        if (this.entrySetView == null) {
            this.entrySetView = new NestedIterable(this);
            this.entrySetSwap = new NestedIterable(this);
        }
        NestedIterable keyset = this.entrySetView;
        boolean firstFlag = keyset.first;
        if (firstFlag == false) {
            keyset.reset();
            this.entrySetView.first = true;
            this.entrySetSwap.first = false;
            result = this.entrySetView;
        } else {
            this.entrySetSwap.reset();
            this.entrySetSwap.first = true;
            this.entrySetView.first = false;
            result = this.entrySetSwap;
        }
        return result;
    }


    /**
     * Same two-instance alternation as entries().
     */
    public ReusableIterator keySet() {
        ReusableIterator iterator;
        if (this.keySetView == null) {
            this.keySetView = new ReusableIterator(this);
            this.keySetSwap = new ReusableIterator(this);
        }
        ReusableIterator keyIterator = this.keySetView;
        boolean first = keyIterator.first;
        if (!first) {
            keyIterator.reset();
            this.keySetView.first = true;
            this.keySetSwap.first = false;
            iterator = this.keySetView;
        } else {
            this.keySetSwap.reset();
            this.keySetSwap.first = true;
            this.keySetView.first = false;
            iterator = this.keySetSwap;
        }
        return iterator;
    }

    public NestedIterable entryIterator() {
        return entries();
    }

    /**
     * Same two-instance alternation as entries().
     */
    public SequenceIterator values() {
        SequenceIterator iterator;
        if (this.valuesView == null) {
            this.valuesView = new SequenceIterator(this);
            this.valuesSwap = new SequenceIterator(this);
        }
        SequenceIterator valuesView = this.valuesView;
        boolean first = valuesView.first;
        if (!first) {
            valuesView.reset();
            this.valuesView.first = true;
            this.valuesSwap.first = false;
            iterator = this.valuesView;
        } else {
            this.valuesSwap.reset();
            this.valuesSwap.first = true;
            this.valuesView.first = false;
            iterator = this.valuesSwap;
        }
        return iterator;
    }

    /**
     * Gets the index of the internal arrays containing the entry with the specified `key`.
     *
     * <p>Time complexity is `O(1)` average and O(n) worst-case when hashes collide.</p>
     *
     * @param key Key; cannot be null
     * @return If non-negative: index of entry. If negative: -(insertion index) - 1.
     */
    public final int findIndex(Object key) {
        // Null is rejected because empty slots are marked by null keys.
        if (key == null) {
            throw new IllegalArgumentException("key cannot be null.");
        }
        Object[] keysRef = this.keys;
        int index = hash(key);
        // Terminates only because the table always has at least one empty slot.
        while (true) {
            Object currentKey = keysRef[index];
            if (currentKey == null) {
                // Key space location is empty, no matching entry.
                return -index - 1;
            }
            if (currentKey.equals(key)) {
                // Key space location matches, use index.
                return index;
            }
            index = (index + 1) & this.mask;
        }
    }

    public final int hash(Object key) {
        // hashCode is widened to long before the multiply, so the top bits depend on the whole
        // value. Shifting by shift leaves a result in 0..mask.
        return (int) ((key.hashCode() * -7046029254386353131L) >>> this.shift);
    }

    public final boolean hasEntryForKey(Object key) {
        return findIndex(key) >= 0;
    }

    /**
     * Clears existing items without resizing key and value storage arrays, and releases references to
     * objects. To also shrink the storage arrays to their initial size, call clear().
     */
    public void clearEntries() {
        int localSize = this.size;
        // With no entries every slot is already null, so the fills can be skipped.
        if (localSize == 0) {
            return;
        }
        this.size = 0;
        Object[] array = this.keys;
        Arrays.fill(array, null);
        Arrays.fill(this.values, null);
    }

    /**
     * Empties map and resets internal data structures to initial size. Entry key and value references are released.
     */
    public void clear() {
        // Round up capacity from initialCapacity.
        int capacity = CapacityCalc.tableSize(51, this.loadFactor);
        // Storage only shrinks when it is larger than the default table. A smaller or equal table
        // is kept and emptied.
        if (this.keys.length <= capacity) {
            // No need to resize storage arrays, just clear entries.
            clearEntries();
        } else {
            // Need to resize storage arrays. Reset map to default new instance.
            this.size = 0;
            // With size already 0, rehash just allocates fresh arrays and returns.
            rehash(capacity);
        }
    }

    @Override
    public Iterator iterator() {
        return entryIterator();
    }

    /**
     * Produces a well-defined hash code for this map, taking entry values into account.
     *
     * <p>Time complexity is O(n), for n = map.size.</p>
     *
     * @return Hash code.
     */
    @Override
    public final int hashCode() {
        // Summing is order-independent, so maps with equal contents but different capacities or
        // slot layouts hash alike, as equals() requires.
        int result = this.size;
        Object[] localKeys = this.keys;
        Object[] localValues = this.values;
        int length = localKeys.length;
        for (int i = 0; i < length; i++) {
            Object key = localKeys[i];
            if (key != null) {
                result += key.hashCode();
                Object value = localValues[i];
                if (value != null) {
                    result += value.hashCode();
                }
            }
        }
        return result;
    }

    /**
     * Compares the specified object with this map for equality.
     *
     * <p>Time complexity is O(n), for n = map.size.</p>
     *
     * @param other Map to compare this to.
     * @return If true, both maps contain same set of keys/values. If false, maps contain different values.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            // Map instances match as same reference.
            return true;
        } else if (!(other instanceof OpenHashMap)) {
            // Failed type check. Can only match against other OpenHashMaps.
            return false;
        }
        // Map instance matched.
        OpenHashMap otherMap = (OpenHashMap) other;
        // With equal sizes, finding every key of this map in the other with an equal value proves
        // the other has no extra keys, so one pass is enough.
        if (otherMap.size != this.size) {
            // Sizes differ. Cannot match.
            return false;
        }
        // Compare entries between maps.
        Object[] localKeys = this.keys;
        Object[] localValues = this.values;
        int length = localKeys.length;
        for (int i = 0; i < length; i++) {
            Object sourceKey = localKeys[i];
            if (sourceKey != null) {
                Object sourceValue = localValues[i];
                if (sourceValue == null) {
                    // Source value is null. Validate other value as null
                    Object otherValue = OpenHashMap.ABSENT_SENTINEL;
                    // Uses findIndex rather than get(), since get() also returns null for a
                    // missing key.
                    int entryIndex = otherMap.findIndex(sourceKey);
                    if (entryIndex >= 0) {
                        otherValue = otherMap.values[entryIndex];
                    }
                    // A missing key leaves the sentinel in place, which counts as a mismatch.
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!sourceValue.equals(otherMap.get(sourceKey))) {
                    // Values do not match.
                    return false;
                }
            }
        }
        // Maps match.
        return true;
    }

    /**
     * Returns a string representation of this map:
     *
     * <ul>
     * <li>This map is delimited by an opening brace `{` and a closing brace `}`.</li>
     * <li>A space follows every comma `,`.</li>
     * <li>Keys and values are delimited by an equals sign `=`.</li>
     * <li>A reference to this map is written as `(this)`.</li>
     * </ul>
     *
     * <p>Time complexity is O(n), for n = map.size.</p>
     *
     * @return A string representation of this map.
     */
    @Override
    public final String toString() {
        return buildString();
    }

    public String buildString() {
        if (this.size == 0) {
            return "{}";
        }
        StringBuilder stringBuilder = new StringBuilder(32);
        stringBuilder.append('{');
        Object[] localKeys = this.keys;
        Object[] localValues = this.values;
        // Entries are written from the end of the table towards its start.
        int i = localKeys.length;
        // Writes the first entry found with no leading separator, then stops. The next loop
        // continues from the same i.
        while (--i >= 0) {
            Object key = localKeys[i];
            if (key != null) {
                stringBuilder.append(key == this ? "(this)" : key);
                stringBuilder.append('=');
                Object value = localValues[i];
                stringBuilder.append(value == this ? "(this)" : value);
                break;
            }
        }
        // Every later entry is preceded by ", ".
        while (--i >= 0) {
            Object key2 = localKeys[i];
            if (key2 != null) {
                stringBuilder.append(", ");
                stringBuilder.append(key2 == this ? "(this)" : key2);
                stringBuilder.append('=');
                Object value2 = localValues[i];
                stringBuilder.append(value2 == this ? "(this)" : value2);
            }
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /**
     * Resizes the key and value storage to newCapacity size and reinserts the existing entries
     * into the new arrays.
     *
     * @param newCapacity The new size of the storage arrays.
     */
    public final void rehash(int newCapacity) {
        // The old length is captured before the arrays are replaced, for the reinsertion loop.
        int localCapacity = this.keys.length;
        int newMask = newCapacity - 1;
        // newCapacity must be a power of two for the mask to work.
        this.threshold = (int) (newCapacity * this.loadFactor);
        this.mask = newMask;
        this.shift = Long.numberOfLeadingZeros(newMask);
        Object[] tempKeys = this.keys;
        Object[] tempValues = this.values;
        this.keys = new Object[newCapacity];
        this.values = new Object[newCapacity];
        // Nothing to reinsert; the new empty arrays are enough.
        if (this.size <= 0) {
            return;
        }
        for (int i = 0; i < localCapacity; i++) {
            Object key = tempKeys[i];
            if (key != null) {
                Object value = tempValues[i];
                // Must stay identical to hash() and uses the shift already updated above. Keys are
                // distinct, so only an empty slot is searched for.
                int index = (int) ((key.hashCode() * -7046029254386353131L) >>> this.shift);
                Object[] localKeys = this.keys;
                while (true) {
                    if (localKeys[index] != null) {
                        // Space is occupied, advance to next.
                        index = (index + 1) & this.mask;
                    } else {
                        // Space is empty.
                        this.keys[index] = key;
                        this.values[index] = value;
                        break;
                    }
                }
            }
        }
    }
}

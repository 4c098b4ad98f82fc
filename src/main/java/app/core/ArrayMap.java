/*
 * Map backed by two parallel arrays, where entry i lives at keys[i] and values[i] for each i below
 * size. Lookups scan linearly, comparing a null key by identity and any other key by equals, so
 * put never stores a key twice. The ordered flag decides how removeAt closes a gap: shifting keeps
 * insertion order, while moving the last entry in avoids the copy. Iterators come from two cached
 * instances per kind and are reused rather than allocated on each call.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;

public final class ArrayMap implements Iterable {
    /**
     * Indexes 0 to size-1 hold entries. When the array is full, put grows it together with values.
     */
    public Object[] keys;
    /**
     * Fixed at construction. True keeps entries in insertion order across removals.
     */
    public final boolean ordered;
    public int size;
    /**
     * Two entry iterators handed out in turn by entryIterator. They are transient, so they are not
     * serialized with the map.
     */
    public transient PairIterator cachedIterA;
    public transient PairIterator cachedIterB;
    public transient ArrayMapKeys cachedKeyIterA;
    public transient ArrayMapKeys cachedKeyIterB;
    public transient ArrayMapValues cachedValueIterA;
    public transient ArrayMapValues cachedValueIterB;
    public Object[] values;

    /**
     * Returns one of two reusable key iterators, reset to the start. A is returned when it is not
     * active, otherwise B. Whichever is returned is marked active and the other is marked
     * inactive. Both are created on the first call and shared by every later call.
     */
    public final ArrayMapKeys keyIterator() {
        if (this.cachedKeyIterA == null) {
            this.cachedKeyIterA = new ArrayMapKeys(this);
            this.cachedKeyIterB = new ArrayMapKeys(this);
        }
        ArrayMapKeys a = this.cachedKeyIterA;
        if (!a.active) {
            a.index = 0;
            a.active = true;
            this.cachedKeyIterB.active = false;
            return a;
        }
        ArrayMapKeys b = this.cachedKeyIterB;
        b.index = 0;
        b.active = true;
        a.active = false;
        return b;
    }

    /**
     * Uses the same two-instance rotation as keyIterator, driven by the canIterate flag. It also
     * backs iterator(), so a for-each loop over the map goes through it.
     */
    public final PairIterator entryIterator() {
        if (this.cachedIterA == null) {
            this.cachedIterA = new PairIterator(this);
            this.cachedIterB = new PairIterator(this);
        }
        PairIterator a = this.cachedIterA;
        if (!a.canIterate) {
            a.index = 0;
            a.canIterate = true;
            this.cachedIterB.canIterate = false;
            return a;
        }
        PairIterator b = this.cachedIterB;
        b.index = 0;
        b.canIterate = true;
        a.canIterate = false;
        return b;
    }

    /**
     * Uses the same rotation for values, resetting cursor instead of index.
     */
    public final ArrayMapValues valueIterator() {
        if (this.cachedValueIterA == null) {
            this.cachedValueIterA = new ArrayMapValues(this);
            this.cachedValueIterB = new ArrayMapValues(this);
        }
        ArrayMapValues a = this.cachedValueIterA;
        if (!a.canIterate) {
            a.cursor = 0;
            a.canIterate = true;
            this.cachedValueIterB.canIterate = false;
            return a;
        }
        ArrayMapValues b = this.cachedValueIterB;
        b.cursor = 0;
        b.canIterate = true;
        a.canIterate = false;
        return b;
    }

    /**
     * Finds the first index holding key and removes it through removeAt, so the ordered flag
     * decides how the gap closes. An absent key leaves the map unchanged.
     */
    public final void removeKey(Object key) {
        Object[] keyArray = this.keys;
        int i = 0;
        int count = this.size;
        if (key == null) {
            while (i < count && keyArray[i] != key) {
                i++;
            }
            if (i >= count) {
                return;
            }
        } else {
            while (i < count && !key.equals(keyArray[i])) {
                i++;
            }
            if (i >= count) {
                return;
            }
        }
        Object removed = this.values[i];
        removeAt(i);
    }

    /**
     * Scans from the last entry down. Because put keeps keys unique, the direction does not change
     * the answer.
     */
    public final boolean containsKey(Object key) {
        Object[] keyArray = this.keys;
        int i = this.size - 1;
        if (key == null) {
            while (i >= 0) {
                if (keyArray[i] == key) {
                    return true;
                }
                i--;
            }
        } else {
            while (i >= 0) {
                if (key.equals(keyArray[i])) {
                    return true;
                }
                i--;
            }
        }
        return false;
    }

    /**
     * Returns the value for key, or defaultValue when the key is absent. A key that is present
     * with a null value returns null, not the default.
     */
    public final Object getOrDefault(Object key, Object defaultValue) {
        Object[] keyArray = this.keys;
        int i = this.size - 1;
        if (key == null) {
            while (i >= 0) {
                if (keyArray[i] == key) {
                    return this.values[i];
                }
                i--;
            }
        } else {
            while (i >= 0) {
                if (key.equals(keyArray[i])) {
                    return this.values[i];
                }
                i--;
            }
        }
        return defaultValue;
    }

    /**
     * Nulls only the used slots so their objects can be released, and keeps the array capacity for
     * reuse.
     */
    public final void clear() {
        Arrays.fill(this.keys, 0, this.size, null);
        Arrays.fill(this.values, 0, this.size, null);
        this.size = 0;
    }

    /**
     * Two maps are equal when both are ArrayMaps with the same size and every key of this map maps
     * to an equal value in the other. Entry order and the ordered flag are ignored.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ArrayMap)) {
            return false;
        }
        ArrayMap otherMap = (ArrayMap) other;
        int otherSize = otherMap.size;
        int count = this.size;
        if (otherSize != count) {
            return false;
        }
        Object[] keyArray = this.keys;
        Object[] valueArray = this.values;
        for (int j = 0; j < count; j++) {
            Object key = keyArray[j];
            Object value = valueArray[j];
            // For a null value, the lookup's default for a missing key is the sentinel rather than
            // null, so a missing key is not taken for a stored null.
            if (value == null) {
                if (otherMap.getOrDefault(key, OpenHashMap.ABSENT_SENTINEL) != null) {
                    return false;
                }
            } else {
                if (!value.equals(otherMap.getOrDefault(key, null))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Throws when index is not below size. Example with size 4 and index 1: ordered copies entries
     * 2..3 down to slots 1..2, while unordered moves entry 3 into slot 1. Either way size becomes
     * 3 and slot 3 is cleared.
     */
    public final void removeAt(int index) {
        int count = this.size;
        if (index >= count) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        Object[] keyArray = this.keys;
        int last = count - 1;
        this.size = last;
        if (this.ordered) {
            int next = index + 1;
            System.arraycopy(keyArray, next, keyArray, index, last - index);
            Object[] valueArray = this.values;
            System.arraycopy(valueArray, next, valueArray, index, this.size - index);
        } else {
            keyArray[index] = keyArray[last];
            Object[] valueArray = this.values;
            valueArray[index] = valueArray[last];
        }
        // Clearing the vacated last slot drops its reference. In the unordered case it also
        // removes the duplicate left behind by the move.
        int newSize = this.size;
        keyArray[newSize] = null;
        this.values[newSize] = null;
    }

    /**
     * Sums each key's hash times 31 plus its value's hash. Addition does not depend on order,
     * which matches equals ignoring entry order.
     */
    @Override
    public final int hashCode() {
        Object[] keyArray = this.keys;
        Object[] valueArray = this.values;
        int count = this.size;
        int hash = 0;
        for (int j = 0; j < count; j++) {
            Object key = keyArray[j];
            Object value = valueArray[j];
            if (key != null) {
                hash += key.hashCode() * 31;
            }
            if (value != null) {
                hash += value.hashCode();
            }
        }
        return hash;
    }

    @Override
    public final Iterator iterator() {
        return entryIterator();
    }

    /**
     * Overwrites the value of an existing key in place; otherwise the entry is appended at index
     * size. i becomes -1 when the scan finds no match.
     */
    public final void put(Object key, Object val) {
        Object[] keyArray = this.keys;
        int i = 0;
        int count = this.size;
        if (key == null) {
            while (true) {
                if (i >= count) {
                    i = -1;
                    break;
                } else if (keyArray[i] == key) {
                    break;
                } else {
                    i++;
                }
            }
        } else {
            while (true) {
                if (i >= count) {
                    i = -1;
                    break;
                } else if (key.equals(keyArray[i])) {
                    break;
                } else {
                    i++;
                }
            }
        }
        if (i == -1) {
            int currentSize = this.size;
            if (currentSize == this.keys.length) {
                // Grows a full array to 1.75 times the size, with a minimum of 8. For example, 16
                // entries grow to 28 slots and a zero-length array grows to 8.
                int capacity = Math.max(8, (int) (currentSize * 1.75f));
                this.keys = Arrays.copyOf(this.keys, capacity);
                this.values = Arrays.copyOf(this.values, capacity);
            }
            i = this.size;
            this.size = i + 1;
        }
        this.keys[i] = key;
        this.values[i] = val;
    }

    @Override
    public final String toString() {
        // Lists entries in array order as {k=v, k2=v2}. An empty map gives {}.
        if (this.size == 0) {
            return "{}";
        }
        Object[] keyArray = this.keys;
        Object[] valueArray = this.values;
        StringBuilder sb = new StringBuilder(32);
        sb.append('{');
        sb.append(keyArray[0]);
        sb.append('=');
        sb.append(valueArray[0]);
        for (int i = 1; i < this.size; i++) {
            sb.append(", ");
            sb.append(keyArray[i]);
            sb.append('=');
            sb.append(valueArray[i]);
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Defaults to an ordered map with room for 16 entries.
     */
    public ArrayMap() {
        this(true, 16);
    }

    public ArrayMap(int capacity) {
        this(true, capacity);
    }

    /**
     * Copies both arrays at the source's full capacity, so the copy has the same entries, order
     * and flag. The key and value objects themselves are shared, not copied.
     */
    public ArrayMap(ArrayMap arrayMap) {
        this.ordered = arrayMap.ordered;
        Object[] sourceKeys = arrayMap.keys;
        this.keys = Arrays.copyOf(sourceKeys, sourceKeys.length);
        Object[] sourceValues = arrayMap.values;
        this.values = Arrays.copyOf(sourceValues, sourceValues.length);
        this.size = arrayMap.size;
    }

    /**
     * Builds an unordered map with 16 slots whose arrays come from the given pools.
     */
    public ArrayMap(ObjectPool keyPool, ObjectPool valuePool) {
        this(false, 16, keyPool, valuePool);
    }

    @Deprecated
    public ArrayMap(Class<?> keyClass, Class<?> valueClass) {
        this(false, 16, keyClass, valueClass);
    }

    public ArrayMap(boolean ordered, int capacity) {
        this(ordered, capacity, ObjectPool.POOL, ObjectPool.POOL);
    }

    /**
     * The arrays are taken from each pool's get(capacity), and size starts at 0.
     */
    public ArrayMap(boolean ordered, int capacity, ObjectPool keyPool, ObjectPool valuePool) {
        this.ordered = ordered;
        this.keys = (Object[]) keyPool.get(capacity);
        this.values = (Object[]) valuePool.get(capacity);
    }

    @Deprecated
    public ArrayMap(boolean ordered, int capacity, Class<?> keyClass, Class<?> valueClass) {
        // Wraps each element class in an ArrayFactory4 so construction goes through the pool
        // constructor.
        this(ordered, capacity, new ArrayFactory4(keyClass, 2), new ArrayFactory4(valueClass, 3));
    }
}

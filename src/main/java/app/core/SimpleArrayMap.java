/*
 * Map kept in two parallel arrays: hashes holds key hash codes in ascending order, and
 * keysAndValues holds each key at slot 2i with its value at 2i + 1. Lookups binary-search the
 * hash, then scan the neighbouring run of equal hashes with equalsNullable. A miss returns a
 * negative code whose complement is the insertion point, which put uses to shift entries and
 * insert in order. Capacity grows to 4, then 8, then by half again, and removeAt shrinks arrays
 * that are less than a third full. Size snapshots taken before copying raise
 * ConcurrentModificationException if size changes in between.
 */
package app.core;

import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Map;

public class SimpleArrayMap {
    /**
     * Kept sorted ascending so binary search works, with equal hashes next to each other; its
     * length is the capacity.
     */
    public int[] hashes;
    /**
     * Always twice the length of hashes; slots at 2 * size and beyond hold no live entry.
     */
    public Object[] keysAndValues;
    public int size;

    public SimpleArrayMap() {
        this(0);
    }

    public SimpleArrayMap(int capacity) {
        // Capacity 0 shares the empty arrays instead of allocating.
        this.hashes = capacity == 0 ? CoroutineIntrinsics.EMPTY_INTS : new int[capacity];
        this.keysAndValues = capacity == 0 ? CoroutineIntrinsics.EMPTY_OBJECTS : new Object[capacity << 1];
    }

    public final int indexOfNull() {
        int N = this.size;
        if (N == 0) {
            return -1;
        }
        // The null key is stored under hash 0, so the search targets 0. Other keys hashing to 0
        // may share that run, hence the scans both ways below.
        int index = CoroutineIntrinsics.binarySearch(N, 0, this.hashes);
        if (index < 0) {
            return index;
        }
        if (this.keysAndValues[index << 1] == null) {
            return index;
        }
        int i = index + 1;
        while (i < N && this.hashes[i] == 0) {
            if (this.keysAndValues[i << 1] == null) {
                return i;
            }
            i++;
        }
        for (int i2 = index - 1; i2 >= 0 && this.hashes[i2] == 0; i2--) {
            if (this.keysAndValues[i2 << 1] == null) {
                return i2;
            }
        }
        // Not found: ~i marks the slot just past the run of zero hashes, where put inserts.
        return ~i;
    }

    public final int indexOfKey(int hash, Object key) {
        int N = this.size;
        if (N == 0) {
            return -1;
        }
        int index = CoroutineIntrinsics.binarySearch(N, hash, this.hashes);
        if (index < 0) {
            return index;
        }
        if (GameDataKt.equalsNullable(key, this.keysAndValues[index << 1])) {
            return index;
        }
        int i = index + 1;
        while (i < N && this.hashes[i] == hash) {
            if (GameDataKt.equalsNullable(key, this.keysAndValues[i << 1])) {
                return i;
            }
            i++;
        }
        for (int i2 = index - 1; i2 >= 0 && this.hashes[i2] == hash; i2--) {
            if (GameDataKt.equalsNullable(key, this.keysAndValues[i2 << 1])) {
                return i2;
            }
        }
        // Example: hashes [3, 5, 5, 9] and a missing key of hash 5 scan up to i = 3, fail downward
        // at hash 3, and return ~3 = -4, so put inserts at 3.
        return ~i;
    }

    public final void clear() {
        // Swaps in the shared empty arrays instead of nulling each slot; an already empty map is
        // left as it is.
        if (this.size > 0) {
            this.hashes = CoroutineIntrinsics.EMPTY_INTS;
            this.keysAndValues = CoroutineIntrinsics.EMPTY_OBJECTS;
            this.size = 0;
        }
        if (this.size > 0) {
            throw new ConcurrentModificationException();
        }
    }

    public final void ensureCapacity(int minimumCapacity) {
        int osize = this.size;
        int[] ohashes = this.hashes;
        // Only grows; a smaller minimumCapacity leaves the arrays untouched.
        if (ohashes.length < minimumCapacity) {
            int[] copyOf = Arrays.copyOf(ohashes, minimumCapacity);
            GameDataKt.checkNotNullMsg((Object) copyOf, "copyOf(this, newSize)");
            this.hashes = copyOf;
            Object[] copyOf2 = Arrays.copyOf(this.keysAndValues, minimumCapacity << 1);
            GameDataKt.checkNotNullMsg((Object) copyOf2, "copyOf(this, newSize)");
            this.keysAndValues = copyOf2;
        }
        if (this.size != osize) {
            throw new ConcurrentModificationException();
        }
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    /**
     * Compares against another SimpleArrayMap or any java.util.Map. A null value matches only when the
     * other map holds the key, so a missing key and a key mapped to null are told apart.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A foreign Map may throw ClassCastException or NullPointerException for a key it cannot
        // hold; either counts as not equal.
        try {
            int i = 0;
            if (other instanceof SimpleArrayMap) {
                if (this.size != ((SimpleArrayMap) other).size) {
                    return false;
                }
                int i2 = this.size;
                for (int i3 = 0; i3 < i2; i3++) {
                    Object key = keyAt(i3);
                    Object mine = valueAt(i3);
                    Object theirs = ((SimpleArrayMap) other).get(key);
                    if (mine == null) {
                        if (theirs != null || !((SimpleArrayMap) other).containsKey(key)) {
                            return false;
                        }
                    } else if (!GameDataKt.equalsNullable(mine, theirs)) {
                        return false;
                    }
                }
                return true;
            } else if (!(other instanceof Map)) {
                return false;
            } else {
                if (this.size != ((Map) other).size()) {
                    return false;
                }
                int i3 = this.size;
                while (i < i3) {
                    Object key2 = keyAt(i);
                    Object mine2 = valueAt(i);
                    Object theirs2 = ((Map) other).get(key2);
                    if (mine2 == null) {
                        if (theirs2 != null || !((Map) other).containsKey(key2)) {
                            return false;
                        }
                    } else if (!GameDataKt.equalsNullable(mine2, theirs2)) {
                        return false;
                    }
                    i++;
                }
                return true;
            }
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }

    public Object get(Object key) {
        // Returns null both for a missing key and for a key mapped to null; containsKey tells them
        // apart.
        int index = indexOf(key);
        if (index >= 0) {
            return this.keysAndValues[(index << 1) + 1];
        }
        return null;
    }

    public final Object getOrDefault(Object key, Object defaultValue) {
        int index = indexOf(key);
        // The default applies only to a missing key; a key mapped to null yields null.
        return index >= 0 ? this.keysAndValues[(index << 1) + 1] : defaultValue;
    }

    /**
     * Sums key hash XOR value hash over all entries, the same per-entry formula java.util.Map
     * uses, so entry order does not matter. i walks the value slots 1, 3, 5 and so on.
     */
    @Override
    public final int hashCode() {
        int[] hashes2 = this.hashes;
        Object[] keysAndValues2 = this.keysAndValues;
        int result = 0;
        int i = 1;
        int end = this.size;
        for (int i2 = 0; i2 < end; i2++) {
            Object value = keysAndValues2[i];
            result += (value != null ? value.hashCode() : 0) ^ hashes2[i2];
            i += 2;
        }
        return result;
    }

    public final int indexOf(Object key) {
        // null has no hashCode, so it goes to indexOfNull; other keys match by hashCode and then
        // equality.
        return key == null ? indexOfNull() : indexOfKey(key.hashCode(), key);
    }

    public final Object keyAt(int index) {
        // Out-of-range indexes throw IllegalArgumentException, not IndexOutOfBoundsException.
        if (index >= 0 && index < this.size) {
            return this.keysAndValues[index << 1];
        }
        throw new IllegalArgumentException(ViewUtils3.concatWithInt("Expected index to be within 0..size()-1, but was ", index));
    }

    public final Object put(Object key, Object value) {
        int index;
        int osize = this.size;
        // A null key is stored with hash 0, matching the run that indexOfNull searches.
        int hash = key != null ? key.hashCode() : 0;
        if (key != null) {
            index = indexOfKey(hash, key);
        } else {
            index = indexOfNull();
        }
        // Existing key: only the value is replaced and the old value returned; the stored key
        // object is kept.
        if (index >= 0) {
            int index2 = (index << 1) + 1;
            Object[] objArr = this.keysAndValues;
            Object oldValue = objArr[index2];
            objArr[index2] = value;
            return oldValue;
        }
        int index3 = ~index;
        if (osize >= this.hashes.length) {
            // Growth: a size under 4 gives capacity 4, sizes 4 to 7 give 8, and 8 or more grows by
            // half. Example: a full 8 becomes 12, then 18.
            int n = 8;
            if (osize >= 8) {
                n = (osize >> 1) + osize;
            } else if (osize < 4) {
                n = 4;
            }
            int[] ohashes = this.hashes;
            int[] copyOf = Arrays.copyOf(ohashes, n);
            GameDataKt.checkNotNullMsg((Object) copyOf, "copyOf(this, newSize)");
            this.hashes = copyOf;
            Object[] objArr2 = this.keysAndValues;
            Object[] copyOf2 = Arrays.copyOf(objArr2, n << 1);
            GameDataKt.checkNotNullMsg((Object) copyOf2, "copyOf(this, newSize)");
            this.keysAndValues = copyOf2;
            if (osize != this.size) {
                throw new ConcurrentModificationException();
            }
        }
        // Opens a gap at index3 by moving later entries one slot right in both arrays; appending
        // at the end needs no move.
        if (index3 < osize) {
            int[] iArr = this.hashes;
            ByteCopier.copyInts(index3 + 1, index3, osize, iArr, iArr);
            Object[] objArr3 = this.keysAndValues;
            ByteCopier.copyObjects((index3 + 1) << 1, index3 << 1, this.size << 1, objArr3, objArr3);
        }
        int i = this.size;
        // Before writing, rechecks that size did not change during the copies and that index3 is
        // within capacity.
        if (osize != i || index3 >= this.hashes.length) {
            throw new ConcurrentModificationException();
        }
        this.hashes[index3] = hash;
        Object[] objArr4 = this.keysAndValues;
        objArr4[index3 << 1] = key;
        objArr4[(index3 << 1) + 1] = value;
        this.size = i + 1;
        // A new key returns null, the same result as replacing a null value.
        return null;
    }

    public final Object putIfAbsent(Object key, Object value) {
        // get cannot tell a null value from a missing key, so a key mapped to null is overwritten
        // through put.
        Object mapValue = get(key);
        return mapValue == null ? put(key, value) : mapValue;
    }

    public final Object removeAt(int index) {
        Object old;
        if (index < 0 || index >= this.size) {
            throw new IllegalArgumentException(ViewUtils3.concatWithInt("Expected index to be within 0..size()-1, but was ", index));
        }
        Object[] objArr = this.keysAndValues;
        int i = index << 1;
        Object old2 = objArr[i + 1];
        int i2 = this.size;
        int i3 = 8;
        // Removing the only entry resets to the shared empty arrays through clear.
        if (i2 <= 1) {
            old = old2;
            clear();
        } else {
            int nsize = i2 - 1;
            int[] iArr = this.hashes;
            // Shrinks only when capacity exceeds 8 and size is under a third of it; otherwise
            // entries after index move left in place.
            if (iArr.length <= 8 || i2 >= iArr.length / 3) {
                if (index < nsize) {
                    int[] iArr2 = this.hashes;
                    int i4 = index + 1;
                    ByteCopier.copyInts(index, i4, i2, iArr2, iArr2);
                    Object[] objArr2 = this.keysAndValues;
                    ByteCopier.copyObjects(index << 1, i4 << 1, this.size << 1, objArr2, objArr2);
                }
                Object[] objArr3 = this.keysAndValues;
                int i5 = nsize << 1;
                // Nulls the vacated last pair so the arrays keep no reference to the removed
                // entry.
                objArr3[i5] = null;
                objArr3[i5 + 1] = null;
                old = old2;
            } else {
                // New capacity is 8, or size plus half when size exceeds 8. Example: capacity 30
                // with size 9 shrinks to 9 + 4 = 13.
                if (i2 > 8) {
                    i3 = i2 + (i2 >> 1);
                }
                int[] ohashes = this.hashes;
                int[] copyOf = Arrays.copyOf(ohashes, i3);
                GameDataKt.checkNotNullMsg((Object) copyOf, "copyOf(this, newSize)");
                this.hashes = copyOf;
                Object[] copyOf2 = Arrays.copyOf(this.keysAndValues, i3 << 1);
                GameDataKt.checkNotNullMsg((Object) copyOf2, "copyOf(this, newSize)");
                this.keysAndValues = copyOf2;
                if (i2 != this.size) {
                    throw new ConcurrentModificationException();
                } else if (index > 0) {
                    // Entries before index come from the old arrays; those after it are copied one
                    // slot left just below.
                    ByteCopier.copyInts(0, 0, index, ohashes, this.hashes);
                    old = old2;
                    ByteCopier.copyObjects(0, 0, i, objArr, this.keysAndValues);
                } else {
                    old = old2;
                }
                if (index < nsize) {
                    int[] iArr3 = this.hashes;
                    int i6 = index + 1;
                    ByteCopier.copyInts(index, i6, i2, ohashes, iArr3);
                    Object[] objArr4 = this.keysAndValues;
                    ByteCopier.copyObjects(i, i6 << 1, i2 << 1, objArr, objArr4);
                }
            }
            if (i2 != this.size) {
                throw new ConcurrentModificationException();
            }
            this.size = nsize;
        }
        return old;
    }

    public Object remove(Object key) {
        int index = indexOf(key);
        // Returns the removed value, or null when the key is absent.
        return index >= 0 ? removeAt(index) : null;
    }

    public final boolean remove(Object key, Object value) {
        int index = indexOf(key);
        // Removes only when the current value equals value, where null matches null.
        if (index < 0 || !GameDataKt.equalsNullable(value, valueAt(index))) {
            return false;
        }
        removeAt(index);
        return true;
    }

    public final Object replace(Object key, Object value) {
        int index = indexOf(key);
        // Never inserts: a missing key returns null and leaves the map unchanged.
        if (index >= 0) {
            return setValueAt(index, value);
        }
        return null;
    }

    public final boolean replace(Object key, Object oldValue, Object newValue) {
        int index = indexOf(key);
        if (index >= 0 && GameDataKt.equalsNullable(oldValue, valueAt(index))) {
            setValueAt(index, newValue);
            return true;
        }
        return false;
    }

    public final Object setValueAt(int index, Object value) {
        // The key and its position stay; only value slot 2i + 1 changes.
        if (index < 0 || index >= this.size) {
            throw new IllegalArgumentException(ViewUtils3.concatWithInt("Expected index to be within 0..size()-1, but was ", index));
        }
        int index2 = (index << 1) + 1;
        Object[] objArr = this.keysAndValues;
        Object old = objArr[index2];
        objArr[index2] = value;
        return old;
    }

    public final boolean isEmpty() {
        return this.size <= 0;
    }

    public final int indexOfValue(Object value) {
        int N = this.size * 2;
        Object[] values = this.keysAndValues;
        if (value == null) {
            // Linear scan over odd slots; i >> 1 turns a slot into an entry index, so slot 5 is
            // entry 2.
            for (int i = 1; i < N; i += 2) {
                if (values[i] == null) {
                    return i >> 1;
                }
            }
            return -1;
        }
        for (int i2 = 1; i2 < N; i2 += 2) {
            if (GameDataKt.equalsNullable(value, values[i2])) {
                return i2 >> 1;
            }
        }
        return -1;
    }

    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // 28 characters per entry only sets the initial buffer size; StringBuilder grows as
        // needed.
        StringBuilder buffer = new StringBuilder(size() * 28);
        buffer.append('{');
        int N = this.size;
        for (int i = 0; i < N; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            Object element2 = keyAt(i);
            // A map holding itself prints a placeholder instead of recursing into its own
            // toString.
            if (element2 != this) {
                buffer.append(element2);
            } else {
                buffer.append("(this Map)");
            }
            buffer.append('=');
            Object element3 = valueAt(i);
            if (element3 != this) {
                buffer.append(element3);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        String sb = buffer.toString();
        GameDataKt.checkNotNullMsg((Object) sb, "StringBuilder(capacity).…builderAction).toString()");
        return sb;
    }

    public final Object valueAt(int index) {
        if (index >= 0 && index < this.size) {
            return this.keysAndValues[(index << 1) + 1];
        }
        throw new IllegalArgumentException(ViewUtils3.concatWithInt("Expected index to be within 0..size()-1, but was ", index));
    }
}

/*
 * Lookups binary-search the sorted keys. put reuses a marked slot at the insertion point when it
 * can; otherwise, only when the arrays are full and marked slots exist, it compacts before growing
 * by doubling. Index-based reads (size, keyAt, valueAt) compact first, so their indices count live
 * entries only.
 */
package app.core;

/**
 * Sparse map from long keys to objects, kept as sorted parallel arrays. Removed entries are
 * marked with LockHolder.lock and squeezed out (gc) before the next index-based read.
 */
public class ChildList implements Cloneable {
    public long[] keys;
    public Object[] values;
    public int size;
    /** Set when a slot holds the deleted marker. */
    public boolean garbage;

    public ChildList() {
        this(10);
    }

    public ChildList(int capacity) {
        keys = new long[Math.max(capacity, 1)];
        values = new Object[Math.max(capacity, 1)];
    }

    /**
     * Returns the match's index, or the complement of the insertion point, which is negative so
     * callers recover it with ~; e.g. keys {2,5} and key 4 end with lo 1, giving -2.
     */
    private static int search(long[] array, int size, long key) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint right even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            long value = array[mid];
            if (value < key) {
                lo = mid + 1;
            } else if (value > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    /**
     * Slides live entries down over marked ones in key order and nulls the vacated value slots.
     */
    private void gc() {
        int n = size;
        int o = 0;
        long[] k = keys;
        Object[] v = values;
        for (int i = 0; i < n; i++) {
            Object value = v[i];
            if (value != LockHolder.lock) {
                if (i != o) {
                    k[o] = k[i];
                    v[o] = value;
                    v[i] = null;
                }
                o++;
            }
        }
        garbage = false;
        size = o;
    }

    public Object get(long key) {
        int i = search(keys, size, key);
        if (i < 0 || values[i] == LockHolder.lock) {
            return null;
        }
        return values[i];
    }

    public void put(long key, Object value) {
        int i = search(keys, size, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        i = ~i;
        // A marked slot exactly at the insertion point can take the new key in place, since its
        // neighbours still bracket it, so no shift is needed.
        if (i < size && values[i] == LockHolder.lock) {
            keys[i] = key;
            values[i] = value;
            return;
        }
        // Compaction moves entries, so the insertion point is searched again.
        if (garbage && size >= keys.length) {
            gc();
            i = ~search(keys, size, key);
        }
        if (size >= keys.length) {
            // The constructor keeps capacity at least 1, so doubling always grows, e.g. 10 to 20.
            int capacity = keys.length * 2;
            keys = java.util.Arrays.copyOf(keys, capacity);
            values = java.util.Arrays.copyOf(values, capacity);
        }
        if (size - i != 0) {
            System.arraycopy(keys, i, keys, i + 1, size - i);
            System.arraycopy(values, i, values, i + 1, size - i);
        }
        keys[i] = key;
        values[i] = value;
        size++;
    }

    /**
     * Marking instead of shifting keeps removal cheap; the slot still counts in size until gc
     * runs.
     */
    public void remove(long key) {
        int i = search(keys, size, key);
        if (i >= 0 && values[i] != LockHolder.lock) {
            values[i] = LockHolder.lock;
            garbage = true;
        }
    }

    public int size() {
        if (garbage) {
            gc();
        }
        return size;
    }

    public long keyAt(int index) {
        if (garbage) {
            gc();
        }
        return keys[index];
    }

    public long getKeyAt(int index) {
        return keyAt(index);
    }

    public Object valueAt(int index) {
        if (garbage) {
            gc();
        }
        return values[index];
    }

    /** The view at index, in key order. */
    public Object getViewAt(int index) {
        return valueAt(index);
    }

    /**
     * Nulls the values so they are not held, but keeps both arrays' capacity.
     */
    public void clear() {
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        size = 0;
        garbage = false;
    }

    @Override
    public ChildList clone() {
        try {
            ChildList copy = (ChildList) super.clone();
            // Copying the arrays keeps the clone's puts and removes off this list, while the value
            // objects stay shared.
            copy.keys = keys.clone();
            copy.values = values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

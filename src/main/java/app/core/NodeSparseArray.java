package app.core;

/**
 * A map from int keys to objects kept in two parallel arrays sorted by key. A removed entry keeps
 * its slot holding DELETED until the next compaction (needsGc says one is due).
 */
public final class NodeSparseArray implements Cloneable {
    public static final Object DELETED = new Object();

    public int[] keys = new int[10];
    public Object[] values = new Object[10];
    public int size;
    public boolean needsGc;

    /** The slot of key among the first size keys; a negative value encodes where it would go. */
    public final int indexOfKey(int key) {
        if (this.needsGc) {
            this.gc();
        }
        int lo = 0;
        int hi = this.size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int k = this.keys[mid];
            if (k < key) {
                lo = mid + 1;
            } else if (k > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    /** The value for key, null when absent. */
    public final Object get(int key) {
        int index = this.indexOfKey(key);
        if (index < 0 || this.values[index] == DELETED) {
            return null;
        }
        return this.values[index];
    }

    public final void put(int key, Object value) {
        int index = this.indexOfKey(key);
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        index = ~index;
        if (this.size == this.keys.length) {
            int[] newKeys = new int[this.size * 2];
            Object[] newValues = new Object[this.size * 2];
            System.arraycopy(this.keys, 0, newKeys, 0, this.size);
            System.arraycopy(this.values, 0, newValues, 0, this.size);
            this.keys = newKeys;
            this.values = newValues;
        }
        System.arraycopy(this.keys, index, this.keys, index + 1, this.size - index);
        System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
        this.keys[index] = key;
        this.values[index] = value;
        this.size++;
    }

    public final void remove(int key) {
        int index = this.indexOfKey(key);
        if (index >= 0 && this.values[index] != DELETED) {
            this.values[index] = DELETED;
            this.needsGc = true;
        }
    }

    public final void clear() {
        for (int i = 0; i < this.size; i++) {
            this.values[i] = null;
        }
        this.size = 0;
        this.needsGc = false;
    }

    /** Drops the DELETED slots, keeping the order. */
    public final void gc() {
        int out = 0;
        for (int i = 0; i < this.size; i++) {
            if (this.values[i] != DELETED) {
                this.keys[out] = this.keys[i];
                this.values[out] = this.values[i];
                out++;
            }
        }
        for (int i = out; i < this.size; i++) {
            this.values[i] = null;
        }
        this.size = out;
        this.needsGc = false;
    }

    /** A copy with its own key and value arrays. */
    @Override
    public NodeSparseArray clone() {
        try {
            NodeSparseArray copy = (NodeSparseArray) super.clone();
            copy.keys = keys.clone();
            copy.values = values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Each operation first finds a key's slot in the inherited key table, then reads or writes values
 * at that same index. initCapacity and resize keep the two arrays the same length. On removal the
 * value is cleared before the base marks the key REMOVED. put depends on insertKey's sign
 * convention: a negative result means the key is already present.
 */
package app.core;

import java.util.Arrays;

/**
 * Open-addressing map from Object keys to Object values: the keys live in TObjectHash's table
 * and each value in values at the same slot.
 */
public class THashMap extends TObjectHash {
    static final long serialVersionUID = 1L;

    public transient Object[] values;

    public THashMap() {
        super();
    }

    public THashMap(int size) {
        super(size);
    }

    @Override
    public int initCapacity(int requested) {
        // The base rounds the request up to a power of two, for example 5 to 8; values gets the
        // same length so slot indexes line up.
        int capacity = super.initCapacity(requested);
        values = new Object[capacity];
        return capacity;
    }

    @Override
    public void resize(int newCapacity) {
        Object[] oldKeys = keys;
        Object[] oldValues = values;
        // Putting every live key into a fresh table drops the REMOVED markers, and each value
        // follows its key to the key's new slot.
        keys = new Object[newCapacity];
        Arrays.fill(keys, FREE);
        values = new Object[newCapacity];
        for (int i = oldKeys.length; i-- > 0; ) {
            Object key = oldKeys[i];
            if (key != FREE && key != REMOVED) {
                int index = insertKey(key);
                // A negative index means an equal key is already in the new table, which can only
                // happen when equals and hashCode disagree.
                if (index < 0) {
                    throw keyConflict("", keys[-index - 1], key);
                }
                values[index] = oldValues[i];
            }
        }
    }

    @Override
    public void recordRemoval(int index) {
        // The value is nulled before the base marks the key slot REMOVED.
        values[index] = null;
        super.recordRemoval(index);
    }

    @Override
    public void clear() {
        super.clear();
        Arrays.fill(values, null);
    }

    /** Maps key to value and returns the value it replaced, or null. */
    public Object put(Object key, Object value) {
        int index = insertKey(key);
        if (index < 0) {
            // For an existing key insertKey returns -slot-1, so -4 decodes to slot 3; only the
            // value is replaced and no insertion is recorded.
            index = -index - 1;
            Object previous = values[index];
            values[index] = value;
            return previous;
        }
        values[index] = value;
        // Only a new key is recorded; usedFreeSlot tells whether a never-used slot was taken
        // rather than a reused REMOVED one.
        recordInsertion(usedFreeSlot);
        return null;
    }

    public Object get(Object key) {
        int index = indexOf(key);
        // Null here means either that the key is absent or that it maps to null; use hasKey to
        // tell the two apart.
        return index < 0 ? null : values[index];
    }

    public Object remove(Object key) {
        int index = indexOf(key);
        if (index < 0) {
            return null;
        }
        Object previous = values[index];
        recordRemoval(index);
        return previous;
    }

    public boolean hasKey(Object key) {
        return indexOf(key) >= 0;
    }

    public boolean containsValue(Object value) {
        // There is no index on values, so this scans every slot and skips FREE and REMOVED keys.
        for (int i = keys.length; i-- > 0; ) {
            Object key = keys[i];
            if (key != FREE && key != REMOVED && java.util.Objects.equals(values[i], value)) {
                return true;
            }
        }
        return false;
    }

    /** A live view of the values. */
    public java.util.Collection values() {
        // Kind 2 selects the values view in THashMapView.
        return new THashMapView(this, 2);
    }
}

package app.core;

import java.util.Arrays;

/**
 * Open-addressing table with Object keys, the base of the object-keyed primitive maps. Keys sit
 * in keys; a slot holds FREE when never used and REMOVED when its entry was deleted. The
 * capacity is a power of two and collisions probe the next slot.
 */
public abstract class TObjectHash extends LoadFactorHashTable {
    static final long serialVersionUID = -3461112548087185871L;

    public static final Object FREE = new Object();
    public static final Object REMOVED = new Object();

    public transient Object[] keys;
    /** Set by insertKey when the slot it returned had never been used. */
    public transient boolean usedFreeSlot;

    public TObjectHash() {
        super();
    }

    public TObjectHash(int size) {
        super(size);
    }

    @Override
    public int capacity() {
        return keys.length;
    }

    /** Makes an empty key table of at least the requested size and returns its capacity. */
    @Override
    public int initCapacity(int requested) {
        int capacity = Integer.highestOneBit(Math.max(requested, 2) - 1) << 1;
        keys = new Object[capacity];
        Arrays.fill(keys, FREE);
        setCapacity(capacity);
        return capacity;
    }

    @Override
    public void clear() {
        super.clear();
        Arrays.fill(keys, FREE);
    }

    /** Marks the slot REMOVED; subclasses reset the value first. */
    @Override
    public void recordRemoval(int index) {
        keys[index] = REMOVED;
        super.recordRemoval(index);
    }

    public static int hash(Object key) {
        int h = key == null ? 0 : key.hashCode();
        return (h ^ (h >>> 16)) & 0x7fffffff;
    }

    /** The slot holding key, or -1. */
    public int indexOf(Object key) {
        Object[] table = keys;
        int mask = table.length - 1;
        int index = hash(key) & mask;
        for (int probes = 0; probes < table.length; probes++) {
            Object k = table[index];
            if (k == FREE) {
                return -1;
            }
            if (k != REMOVED && (k == key || (k != null && k.equals(key)))) {
                return index;
            }
            index = (index + 1) & mask;
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    /**
     * Puts key into its slot and returns the slot; when key is already there returns -slot-1
     * instead. A REMOVED slot met on the way is reused; usedFreeSlot tells whether a never-used
     * slot was taken.
     */
    public int insertKey(Object key) {
        Object[] table = keys;
        int mask = table.length - 1;
        int index = hash(key) & mask;
        int firstRemoved = -1;
        for (int probes = 0; probes < table.length; probes++) {
            Object k = table[index];
            if (k == FREE) {
                if (firstRemoved >= 0) {
                    index = firstRemoved;
                    usedFreeSlot = false;
                } else {
                    usedFreeSlot = true;
                }
                table[index] = key;
                return index;
            }
            if (k == REMOVED) {
                if (firstRemoved < 0) {
                    firstRemoved = index;
                }
            } else if (k == key || (k != null && k.equals(key))) {
                return -index - 1;
            }
            index = (index + 1) & mask;
        }
        if (firstRemoved >= 0) {
            usedFreeSlot = false;
            table[firstRemoved] = key;
            return firstRemoved;
        }
        throw new IllegalStateException("No free or removed slots available. Key set full?!!");
    }

    /**
     * The error for two keys that equals() calls the same while their hash codes differ, or the
     * reverse: found in a map it means a key broke the equals/hashCode contract.
     */
    public static IllegalArgumentException keyConflict(String extra, Object existing, Object key) {
        String message = "Equal objects must have equal hashcodes. During rehashing the map found"
                + " an object already in the table that equals the object being added but has another"
                + " hash code: " + objectInfo(existing) + " and " + objectInfo(key)
                + " (equal: " + (existing == null ? key == null : existing.equals(key)) + ")" + extra;
        return new IllegalArgumentException(message);
    }

    private static String objectInfo(Object o) {
        return (o == null ? "class null" : o.getClass().toString()) + " id= " + System.identityHashCode(o)
                + " hashCode= " + (o == null ? 0 : o.hashCode()) + " toString= " + o;
    }
}

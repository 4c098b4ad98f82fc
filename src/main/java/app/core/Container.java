package app.core;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Base of the open-addressing primitive hash sets and maps: the slot states (0 free, 1 full, 2
 * removed), the entry count, and growing or compacting the table as entries come and go.
 */
public abstract class Container implements Externalizable, Cloneable {
    static final long serialVersionUID = -1792948471915530295L;

    /** Slot states, parallel to the subclass's key array. */
    public transient byte[] states;
    /** Number of entries. */
    public transient int size;
    /** Number of slots never used; removed slots do not count. */
    public transient int free;
    public float loadFactor;
    /** Entries allowed before the table grows. */
    public int maxSize;
    /** Removals left before the table is compacted; 0 turns compaction off. */
    public int autoCompactRemovesRemaining;
    public float autoCompactionFactor;
    public transient boolean autoCompactTemporaryDisable;

    public Container() {
        this(10, 0.5f);
    }

    public Container(int initialCapacity) {
        this(initialCapacity, 0.5f);
    }

    /**
     * Sized for the given entry count at the default load factor. The int second argument is no
     * load factor: its callers (the ByteKeyHashSet, ByteKeyTable and AbstractShortHashSet copies,
     * ByteObjectMap(ByteMap), SessionState2) pass 0 and mean the count only.
     */
    public Container(int initialCapacity, int unused) {
        this(initialCapacity);
    }

    public Container(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;
        this.autoCompactionFactor = loadFactor;
        this.allocate((int) Math.ceil(initialCapacity / (double) loadFactor));
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    public int size() {
        return this.size;
    }

    public int capacity() {
        return this.states.length;
    }

    /** Makes room for the given number of further entries at once. */
    public void ensureCapacity(int desiredCapacity) {
        if (desiredCapacity > this.maxSize - this.size) {
            this.rehash(nextPrime((int) Math.ceil((desiredCapacity + this.size) / (double) this.loadFactor) + 1));
            this.computeMaxSize(this.capacity());
        }
    }

    /** Shrinks the table to the smallest prime that holds the entries at the load factor. */
    public void compact() {
        this.rehash(nextPrime((int) Math.ceil(this.size / (double) this.loadFactor) + 1));
        this.computeMaxSize(this.capacity());
        if (this.autoCompactionFactor != 0) {
            this.computeNextAutoCompactionAmount(this.size);
        }
    }

    public void clear() {
        this.size = 0;
        this.free = this.capacity();
        java.util.Arrays.fill(this.states, 0, this.states.length, (byte) 0);
    }

    /**
     * Sizes the table for at least the given capacity and returns the prime capacity used;
     * subclasses size their own arrays to it.
     */
    public int allocate(int initialCapacity) {
        int capacity = nextPrime(initialCapacity);
        this.computeMaxSize(capacity);
        this.computeNextAutoCompactionAmount(initialCapacity);
        this.states = new byte[capacity];
        return capacity;
    }

    /** Marks the slot removed; subclasses reset their key and value first. */
    public void removeAt(int index) {
        this.states[index] = 2;
        this.size--;
        if (this.autoCompactionFactor != 0) {
            this.autoCompactRemovesRemaining--;
            if (!this.autoCompactTemporaryDisable && this.autoCompactRemovesRemaining <= 0) {
                this.compact();
            }
        }
    }

    /** Moves every entry into a table of the new capacity. */
    public abstract void rehash(int newCapacity);

    /**
     * Counts a new entry and grows or cleans the table when it is too full: it doubles when the
     * entries pass maxSize, and is rebuilt at its size when free slots run out.
     */
    public final void afterInsert(boolean usedFreeSlot) {
        if (usedFreeSlot) {
            this.free--;
        }
        if (++this.size > this.maxSize || this.free == 0) {
            int capacity = this.size > this.maxSize ? nextPrime(this.capacity() << 1) : this.capacity();
            this.rehash(capacity);
            this.computeMaxSize(this.capacity());
        }
    }

    public void tempDisableAutoCompaction() {
        this.autoCompactTemporaryDisable = true;
    }

    public void reenableAutoCompaction(boolean checkForCompaction) {
        this.autoCompactTemporaryDisable = false;
        if (checkForCompaction && this.autoCompactRemovesRemaining <= 0 && this.autoCompactionFactor != 0) {
            this.compact();
        }
    }

    public final void computeMaxSize(int capacity) {
        this.maxSize = Math.min(capacity - 1, (int) (capacity * this.loadFactor));
        this.free = capacity - this.size;
    }

    public final void computeNextAutoCompactionAmount(int size) {
        if (this.autoCompactionFactor != 0) {
            this.autoCompactRemovesRemaining = (int) (size * this.autoCompactionFactor + 0.5f);
        }
    }

    /** The smallest prime at least n (and at least 5). */
    public static int nextPrime(int n) {
        int candidate = Math.max(n, 5) | 1;
        while (!isPrime(candidate)) {
            candidate += 2;
        }
        return candidate;
    }

    private static boolean isPrime(int n) {
        for (int d = 3; (long) d * d <= n; d += 2) {
            if (n % d == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object clone() {
        try {
            Container copy = (Container) super.clone();
            copy.states = this.states.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(0);
        out.writeFloat(this.loadFactor);
        out.writeFloat(this.autoCompactionFactor);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        in.readByte();
        float oldFactor = this.loadFactor;
        this.loadFactor = in.readFloat();
        this.autoCompactionFactor = in.readFloat();
        if (oldFactor != this.loadFactor) {
            this.allocate((int) Math.ceil(10 / (double) this.loadFactor));
        }
    }
}

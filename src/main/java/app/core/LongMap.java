/*
 * Maps primitive long keys to objects using open addressing with linear probing over the parallel
 * arrays keys and values. A key of 0 marks an empty slot, so an entry with key 0 is held
 * separately in nullValue and hasNullKey. findSlot serves both lookup and insertion. put doubles
 * the table once size reaches threshold and reinserts every stored key under the new mask and
 * shift. equals, hashCode and toString scan the arrays directly, and iteration hands out two
 * cached EntryIterator objects in turn.
 */
package app.core;

import java.util.Iterator;

public final class LongMap implements Iterable {
    public transient ValueIterator valueIterator1;
    /**
     * Created lazily by reusableIterator together with secondaryIterator, and bound to this map.
     */
    public transient EntryIterator primaryIterator;
    public transient ValueIterator valueIterator2;
    public transient EntryIterator secondaryIterator;
    /**
     * Kept strictly between 0 and 1 by the constructor, so threshold stays below the table length.
     */
    public final float loadFactor;
    /**
     * The size at which put doubles the table.
     */
    public int threshold;
    /**
     * Table length minus one; probing wraps with & mask.
     */
    public int mask;
    /**
     * Leading zeros of mask, so hashSlot keeps just enough high bits to index the table. For
     * length 64, mask is 63, shift is 58, and the top 6 bits of the product are kept.
     */
    public int shift;
    public long[] keys;
    public Object[] values;
    /**
     * Counts the key-0 entry as well as the entries stored in the arrays.
     */
    public int size;
    public Object nullValue;
    public boolean hasNullKey;

    public LongMap() {
        this(51, 0.8F);
    }

    public LongMap(int capacity) {
        this(capacity, 0.8F);
    }

    public LongMap(int capacity, float loadFactor) {
        // Rejects 0, 1, values outside that range, and NaN, because every comparison with NaN is
        // false.
        if (loadFactor > 0.0F && loadFactor < 1.0F) {
            this.loadFactor = loadFactor;
            int tableSize = ObjectHashTable.tableSize(capacity, loadFactor);
            // For example, a table of 64 slots with factor 0.8 gives a threshold of 51.
            this.threshold = (int) ((float) tableSize * loadFactor);
            this.mask = tableSize - 1;
            this.shift = Long.numberOfLeadingZeros((long) this.mask);
            this.keys = new long[tableSize];
            this.values = new Object[tableSize];
        } else {
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        }
    }

    public LongMap(LongMap other) {
        this((int) ((float) other.keys.length * other.loadFactor), other.loadFactor);
        // Slots are copied position by position. The copy therefore keeps a valid probe layout
        // only when both tables have the same length, and so the same mask and shift.
        System.arraycopy(other.keys, 0, this.keys, 0, other.keys.length);
        System.arraycopy(other.values, 0, this.values, 0, other.values.length);
        this.size = other.size;
        this.nullValue = other.nullValue;
        this.hasNullKey = other.hasNullKey;
    }

    // Returns the slot holding the key, or -(free slot + 1) when the key is absent.
    public final int findSlot(long key) {
        long[] k = this.keys;
        int j = hashSlot(key);

        // The loop ends only at a matching key or an empty slot. It relies on the table never
        // being full, which growth at threshold below length ensures.
        while (true) {
            long k1 = k[j];
            if (k1 == 0L) {
                return -j - 1;
            }
            if (k1 == key) {
                return j;
            }
            ++j;
            j &= mask;
        }
    }

    public final void put(long key, Object value) {
        // Key 0 goes to the side fields; size grows only the first time key 0 is added.
        if (key == 0L) {
            this.nullValue = value;
            if (!this.hasNullKey) {
                this.hasNullKey = true;
                ++this.size;
            }
            return;
        }

        int slot = findSlot(key);
        // Replacing the value of a present key leaves size unchanged and never triggers growth.
        if (slot >= 0) {
            this.values[slot] = value;
            return;
        }

        // Decodes the free slot from findSlot; for example, -5 gives index 4.
        int index = -(slot + 1);
        long[] k = this.keys;
        k[index] = key;
        this.values[index] = value;
        // Growth happens after the insert. With 64 slots and a threshold of 51, the 51st entry
        // doubles the table to 128 slots with a threshold of 102.
        if (++this.size >= this.threshold) {
            int newSize = k.length << 1;
            int oldLength = k.length;
            // threshold, mask and shift must change before reinsertion, because hashSlot and the
            // probe wrap read these fields.
            this.threshold = (int) ((float) newSize * this.loadFactor);
            this.mask = newSize - 1;
            this.shift = Long.numberOfLeadingZeros((long) this.mask);
            long[] oldKeys = this.keys;
            Object[] oldValues = this.values;
            this.keys = new long[newSize];
            this.values = new Object[newSize];
            if (this.size > 0) {
                // Old keys are distinct, so each is placed in the first free slot without any
                // equality check.
                for (int i = 0; i < oldLength; ++i) {
                    long oldKey = oldKeys[i];
                    if (oldKey != 0L) {
                        Object oldValue = oldValues[i];
                        long[] newKeys = this.keys;
                        int j;

                        // Linear probing for the next free slot
                        for (j = hashSlot(oldKey); newKeys[j] != 0L; j &= mask) {
                            ++j;
                        }

                        newKeys[j] = oldKey;
                        this.values[j] = oldValue;
                    }
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof LongMap)) {
            return false;
        } else {
            LongMap other = (LongMap) obj;
            if (other.size != this.size) {
                return false;
            } else if (other.hasNullKey != this.hasNullKey) {
                return false;
            } else {
                // The key-0 entries must match too, including both values being null.
                if (this.hasNullKey) {
                    if (other.nullValue == null) {
                        if (this.nullValue != null) {
                            return false;
                        }
                    } else if (!other.nullValue.equals(this.nullValue)) {
                        return false;
                    }
                }

                long[] k = this.keys;
                Object[] v = this.values;
                int length = k.length;

                for (int i = 0; i < length; ++i) {
                    long key = k[i];
                    if (key != 0L) {
                        Object value = v[i];
                        // The absent marker means a null value here matches only a key the other
                        // map holds with a null value. A missing key counts as a difference.
                        if (value == null) {
                            // A key missing from the other map yields the non-null marker
                            Object otherValue = OpenHashMap.ABSENT_SENTINEL;
                            if (key == 0L) {
                                if (other.hasNullKey) {
                                    otherValue = other.nullValue;
                                }
                            } else {
                                int slot = other.findSlot(key);
                                if (slot >= 0) {
                                    otherValue = other.values[slot];
                                }
                            }

                            if (otherValue != null) {
                                return false;
                            }
                        } else {
                            Object otherValue = null;
                            if (key == 0L) {
                                if (other.hasNullKey) {
                                    otherValue = other.nullValue;
                                }
                            } else {
                                int slot = other.findSlot(key);
                                if (slot >= 0) {
                                    otherValue = other.values[slot];
                                }
                            }

                            // If other lacks the key, otherValue stays null and a non-null value
                            // is unequal to it.
                            if (!value.equals(otherValue)) {
                                return false;
                            }
                        }
                    }
                }

                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash adds size, the key-0 value hash, and key*31 plus the value hash for each stored
        // key. Addition ignores slot order, so equal maps with different layouts hash alike. Long
        // products are truncated to int.
        int hash = this.size;
        if (this.hasNullKey && this.nullValue != null) {
            hash += this.nullValue.hashCode();
        }

        long[] k = this.keys;
        Object[] v = this.values;

        for (int i = 0; i < k.length; ++i) {
            long key = k[i];
            if (key != 0L) {
                hash = (int) ((long) hash + key * 31L);
                if (v[i] != null) {
                    hash += v[i].hashCode();
                }
            }
        }

        return hash;
    }

    @Override
    public final Iterator iterator() {
        return this.reusableIterator();
    }

    /**
     * Alternates between two cached iterators: each call resets and returns the one not marked
     * ready. Two iterations can therefore be in progress at once, but a third call resets one of
     * them.
     */
    public final EntryIterator reusableIterator() {
        if (this.primaryIterator == null) {
            this.primaryIterator = new EntryIterator(this);
            this.secondaryIterator = new EntryIterator(this);
        }

        if (!this.primaryIterator.ready) {
            this.primaryIterator.init();
            this.primaryIterator.ready = true;
            this.secondaryIterator.ready = false;
            return this.primaryIterator;
        } else {
            this.secondaryIterator.init();
            this.secondaryIterator.ready = true;
            this.primaryIterator.ready = false;
            return this.secondaryIterator;
        }
    }

    public final int hashSlot(long key) {
        // Folds the high 32 bits into the low bits, multiplies by a fixed odd constant, and keeps
        // the top bits through the unsigned shift, giving an index from 0 to mask.
        return (int) ((key ^ key >>> 32) * -7046029254386353131L >>> shift);
    }

    @Override
    public final String toString() {
        if (this.size == 0) {
            return "[]";
        }

        StringBuilder builder = new StringBuilder(32);
        builder.append('[');
        long[] k = this.keys;
        Object[] v = this.values;
        int i = k.length;

        // Key 0 is written first as "0=value". Otherwise the first loop writes the highest-index
        // entry with no separator and stops, leaving i there so the next loop continues below it.
        if (this.hasNullKey) {
            builder.append("0=");
            builder.append(this.nullValue);
        } else {
            // The first entry is written without a separator
            while (i-- > 0) {
                long key = k[i];
                if (key == 0L) {
                    continue;
                }
                builder.append(key);
                builder.append('=');
                builder.append(v[i]);
                break;
            }
        }

        // Entries appear from the end of the table downward, each preceded by ", ".
        while (i-- > 0) {
            long key = k[i];
            if (key != 0L) {
                builder.append(", ");
                builder.append(key);
                builder.append('=');
                builder.append(v[i]);
            }
        }

        return builder.append(']').toString();
    }
}

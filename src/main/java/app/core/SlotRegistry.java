/*
 * Keeps records keyed by TimeSpan in a map, and every map access locks that map. The records are
 * also exposed as a slot array of the subclass's capacity, indexed by each record's levelCap. Each
 * put and remove sets dirty, which a caller reads and clears once through consumeDirty. They also
 * clear slotsValid, so the next getSlots rebuilds the cached array. Iteration is handed to
 * SlotRegistryIterator.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public abstract class SlotRegistry implements Iterable {
    /**
     * The key is the record's cache field cast to TimeSpan. A second record with an equal key
     * replaces the first.
     */
    public final HashMap itemMap = new HashMap();
    public boolean dirty = true;
    public final Flags context;
    /**
     * The same array is returned to every caller and is refilled in place on the next rebuild.
     */
    public PokemonInstance[] slotCache;
    public boolean slotsValid;

    public abstract int getCapacity();

    public SlotRegistry(Flags category5) {
        this.context = category5;
    }

    public final Flags getContext() {
        return this.context;
    }

    public final void markDirty() {
        this.dirty = true;
        this.slotsValid = false;
    }

    public final void put(PokemonInstance pokemonInstance) {
        synchronized (this.itemMap) {
            // The record's cache must be a TimeSpan, or the cast throws ClassCastException before
            // anything is stored.
            this.itemMap.put((TimeSpan) pokemonInstance.cache, pokemonInstance);
        }
        this.dirty = true;
        this.slotsValid = false;
    }

    public final PokemonInstance get(TimeSpan timeSpan) {
        PokemonInstance pokemonInstance;
        synchronized (this.itemMap) {
            pokemonInstance = (PokemonInstance) this.itemMap.get(timeSpan);
        }
        return pokemonInstance;
    }

    /**
     * Returns a new array copied under the lock, so later changes to the map do not show in it.
     */
    public final PokemonInstance[] values() {
        PokemonInstance[] pokemonInstanceArr;
        synchronized (this.itemMap) {
            pokemonInstanceArr = (PokemonInstance[]) this.itemMap.values().toArray(new PokemonInstance[0]);
        }
        return pokemonInstanceArr;
    }

    /**
     * Returns true once per run of changes. For example, three puts in a row followed by two calls
     * give true and then false.
     */
    public final boolean consumeDirty() {
        if (!this.dirty) {
            return false;
        }
        this.dirty = false;
        return true;
    }

    public final void remove(TimeSpan timeSpan) {
        synchronized (this.itemMap) {
            this.itemMap.remove(timeSpan);
        }
        this.dirty = true;
        this.slotsValid = false;
    }

    public final PokemonInstance[] getSlots() {
        int capacity = getCapacity();
        // A change in capacity forces a fresh array and a rebuild, even when no record changed.
        if (this.slotCache == null || this.slotCache.length != capacity) {
            this.slotsValid = false;
            this.slotCache = new PokemonInstance[capacity];
        }
        if (this.slotsValid) {
            return this.slotCache;
        }
        synchronized (this.itemMap) {
            Arrays.fill(this.slotCache, (Object) null);
            for (PokemonInstance pokemonInstance : (Collection<PokemonInstance>) this.itemMap.values()) {
                // The record's place is its window (ability) and its slot there (levelCap).
                short s = pokemonInstance.stats.levelCap;
                // Records whose levelCap is at or beyond capacity are left out. When two records
                // share a levelCap, the one iterated later takes the slot.
                if (s < capacity) {
                    this.slotCache[s] = pokemonInstance;
                }
            }
            this.slotsValid = true;
        }
        return this.slotCache;
    }

    public final PokemonInstance getAt(short s) {
        // An index out of range returns null, the same answer as an empty slot.
        if (s < 0 || s >= getCapacity()) {
            return null;
        }
        return getSlots()[s];
    }

    public short findFreeSlot() {
        // getAt takes this same lock again inside getSlots. Java monitors are reentrant, so the
        // nested lock does not block. The method returns the lowest empty index, or -1 when every
        // slot is filled. For example, capacity 6 with slots 0 and 1 filled gives 2.
        synchronized (this.itemMap) {
            for (short s = 0; s < getCapacity(); s = (short) (s + 1)) {
                if (getAt(s) == null) {
                    return s;
                }
            }
            return (short) -1;
        }
    }

    // Collects the indices of free slots, stopping once n of them have been found.
    public short[] freeSlots(int n) {
        // The buffer starts with 10 entries and doubles whenever it fills.
        short[] sArr = new short[10];
        int count;
        synchronized (this.itemMap) {
            count = 0;
            for (short s2 = 0; s2 < getCapacity(); s2 = (short) (s2 + 1)) {
                // The count is tested before each slot, so the method returns as soon as n free
                // slots are found. For example, capacity 5, free slots 1, 3 and 4, and n of 2 give
                // [1, 3]. An n of 0 returns an empty array. If fewer than n slots are free, or n
                // is negative, every free slot is returned after the loop.
                if (count == n) {
                    short[] sArr2 = new short[count];
                    if (count != 0) {
                        if (count <= 0) {
                            throw new ArrayIndexOutOfBoundsException(0);
                        }
                        System.arraycopy(sArr, 0, sArr2, 0, count);
                    }
                    return sArr2;
                }
                if (getAt(s2) == null) {
                    int needed = count + 1;
                    if (needed > sArr.length) {
                        // Grows to twice the old size, or to the size needed if that is larger.
                        short[] sArr3 = new short[Math.max(sArr.length << 1, needed)];
                        System.arraycopy(sArr, 0, sArr3, 0, sArr.length);
                        sArr = sArr3;
                    }
                    int next = count + 1;
                    sArr[count] = s2;
                    count = next;
                }
            }
        }
        short[] sArr2;
        sArr2 = new short[count];
        if (count != 0) {
            if (count <= 0) {
                throw new ArrayIndexOutOfBoundsException(0);
            }
            System.arraycopy(sArr, 0, sArr2, 0, count);
        }
        return sArr2;
    }

    @Override
    public Iterator iterator() {
        return new SlotRegistryIterator(this);
    }
}

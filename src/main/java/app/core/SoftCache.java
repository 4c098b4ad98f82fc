package app.core;

import java.lang.ref.SoftReference;

/**
 * A trie of values keyed by int. Each level is as wide as the low four bits of
 * {@code bitsPerLevel}; a colliding key pushes the occupied slot down into a nested level.
 * Values inserted with a {@code rarity} of at least {@code 0x18} are held through a
 * {@link SoftReference} and may be discarded by the garbage collector when memory runs low;
 * all others are held strongly.
 */
public final class SoftCache {
	
    public final int[] keys;
    public final Object[] values;
    public final int bitsPerLevel;
    public final int mask;
    public final int shift;

    /**
     * i's low nibble gives this level's width in bits, and its higher nibbles give deeper levels.
     * j is this level's starting shift. For example, i = 0x44 and j = 0 give 16 slots.
     */
    public SoftCache(int i, int j) {
        bitsPerLevel = i;
        shift = j;
        int k = 1 << (i & 0xf);
        mask = k - 1;
        keys = new int[k];
        values = new Object[k];
    }

    public final Object lookup(int key) {
        // The shift is arithmetic, but the mask keeps negative keys in range.
        int idx = key >> shift & mask;
        int stored = keys[idx];
        Object entry = values[idx];
        // Soft entries come back as the SoftReference itself, which the caller has to unwrap.
        if (stored == key)
            return entry;
        // Key 0 with a value marks a nested level. Storing key 0 itself would collide with that
        // marker.
        if (stored == 0 && entry != null)
            return ((SoftCache) entry).lookup(key);
        else
            return null;
    }

    public final Object insert(int key, int rarity, Object value) {
        int idx = key >> shift & mask;
        int stored = keys[idx];
        Object entry = values[idx];
        // An existing key keeps its current value. The new value is stored only if a soft entry
        // was cleared.
        if (stored == key) {
            if (entry instanceof SoftReference) {
                entry = ((SoftReference) entry).get();
                if (entry == null)
                    values[idx] = new SoftReference(value);
                else
                    value = entry;
            }
            else
                value = entry;
        }
        else if (stored == 0) {
            if (entry != null) {
                return ((SoftCache) entry).insert(key, rarity, value);
            }
            else {
                keys[idx] = key;
                values[idx] = rarity >= 0x18 ? new SoftReference(value) : value;
            }
        }
        else {
            // The new level uses the next nibble, or this level's width again once no nibbles are
            // left, and starts past this level's bits. For example, 0x44 with shift 0 becomes 0x4
            // with shift 4.
            SoftCache next = new SoftCache(bitsPerLevel >> 4 != 0 ? bitsPerLevel >> 4 : bitsPerLevel,
                    shift + (bitsPerLevel & 0xf));
            int idx2 = stored >> next.shift & next.mask;
            next.keys[idx2] = stored;
            // The displaced entry moves as-is, so a SoftReference wrapper is kept.
            next.values[idx2] = entry;
            keys[idx] = 0;
            values[idx] = next;
            // If both keys share the nested index too, this splits again one level deeper.
            return next.insert(key, rarity, value);
        }
        return value;
    }
}

/*
 * Maps int ids to cached objects, first in two parallel sorted arrays searched by binary search
 * and, once a 33rd id arrives, in a SoftCache keyed by a remapped id. count doubles as the mode
 * flag: zero or more means array mode, -1 means the arrays were dropped and every later call goes
 * to overflowMap.
 */
package app.core;

import java.lang.ref.SoftReference;
import java.util.Arrays;

public final class IntKeyCache {

    /**
     * Parallel to keys; each entry is either the value itself or a SoftReference to it.
     */
    public Object[] values;

    public SoftCache overflowMap;
    public int typeShift;
    public int overflowCapacity;
    public int[] keys;
    public int count;

    /**
     * Keeps the low 28 bits and replaces the top nibble with a code (5 to 3, 6 to 1, 9 to 2,
     * anything else to 0) shifted by typeShift; e.g. 0x50000010 with typeShift 28 becomes
     * 0x30000010.
     */
    public final int toKey(int id) {
        int type = id >>> 28, shiftedType = 0;
        if (type == 5) shiftedType = 3;
        else if (type == 6) shiftedType = 1;
        else if (type == 9) shiftedType = 2;
        return id & 0x0FFFFFFF | (shiftedType << typeShift);
    }

    public final synchronized Object getOrPut(int id, int renderMode, Object value) {

        // keys and values must already hold at least 32 slots, and keys[0..count) stay sorted
        // because new ids are inserted at ~pos.
        if (count >= 0) {
            int pos = Arrays.binarySearch(keys, 0, count, id);
            if (pos >= 0) {
                Object v = values[pos];
                if (v instanceof SoftReference<?>) {
                    v = ((SoftReference<?>) v).get();
                    // A cleared reference is refilled with the caller's value, wrapped softly
                    // again.
                    if (v == null) {
                        values[pos] = new SoftReference<>(value);
                        return value;
                    }
                }
                return v;
            }

            // not found: need to either insert or to offload to the overflow map
            // (the sorted arrays hold at most 32 entries)
            if (count < 32) {
                pos = ~pos; // this is the index where we should insert the new element

                if (pos < count) {
                    System.arraycopy(keys, pos, keys, pos + 1, count - pos);
                    System.arraycopy(values, pos, values, pos + 1, count - pos);
                }

                keys[pos] = id;
                // Only renderMode 24 or above is held softly; lower modes keep a strong reference.
                values[pos] = renderMode >= 24 ? new SoftReference<>(value) : value;
                ++count;

                return value;
            } else {
                // Migration copies the 32 entries with renderMode 0 and their stored wrappers,
                // then the new id falls through to the insert below.
                overflowMap = new SoftCache(overflowCapacity, 0);

                for (int i = 0; i < 32; i++) {
                    overflowMap.insert(toKey(keys[i]), 0, values[i]);
                }

                keys = null;
                values = null;
                count = -1;
            }
        }

        return overflowMap.insert(toKey(id), renderMode, value);
    }

    public final synchronized Object get2(int id) {
        if (count >= 0) {
            int pos = Arrays.binarySearch(keys, 0, count, id);
            if (pos < 0)
                return null;
            Object v = values[pos];
            return v instanceof SoftReference<?> ? ((SoftReference<?>) v).get() : v;
        }

        // As in array mode, a missing id or a cleared reference yields null.
        Object v = overflowMap.lookup(toKey(id));
        return v == null ? null : v instanceof SoftReference<?> ? ((SoftReference<?>) v).get() : v;
    }

}

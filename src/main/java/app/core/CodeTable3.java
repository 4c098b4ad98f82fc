/*
 * Builds, once at class load, a read-only lookup map whose keys come from CacheKeys.key and whose
 * values are string literals, then publishes it through a public static field. The put calls cover
 * a first argument of 1 to 9 with a second argument of 0 and of 1, plus the pair (1, 2), each
 * written once with true and once with false, for 38 puts in all. The map holds 38 entries only if
 * CacheKeys.key gives 38 distinct keys.
 */
package app.core;


import java.util.HashMap;
import java.util.Map;

import java.util.Collections;
public abstract class CodeTable3 {

    /**
     * Raw Map that the static block assigns exactly once, so readers see it fully filled and
     * cannot add or remove entries through it.
     */
    public static final Map lookupTable;

    static {
        // The local HashMap is filled and then wrapped, and no other reference to it escapes, so
        // the published wrapper cannot change after class load.
        HashMap hashMap = new HashMap();

        // True half: for second argument 0, first argument runs 1 to 9, so key(1, 0, true) through
        // key(9, 0, true) give nine puts.
        hashMap.put(CacheKeys.key(1, 0, true), "");
        hashMap.put(CacheKeys.key(2, 0, true), "");
        hashMap.put(CacheKeys.key(3, 0, true), "");
        hashMap.put(CacheKeys.key(4, 0, true), "");
        hashMap.put(CacheKeys.key(5, 0, true), "");
        hashMap.put(CacheKeys.key(6, 0, true), "");
        hashMap.put(CacheKeys.key(7, 0, true), "");
        hashMap.put(CacheKeys.key(8, 0, true), "");
        hashMap.put(CacheKeys.key(9, 0, true), "");
        hashMap.put(CacheKeys.key(1, 1, true), "");
        hashMap.put(CacheKeys.key(2, 1, true), "");
        hashMap.put(CacheKeys.key(3, 1, true), "");
        hashMap.put(CacheKeys.key(4, 1, true), "");
        hashMap.put(CacheKeys.key(5, 1, true), "");
        hashMap.put(CacheKeys.key(6, 1, true), "");
        hashMap.put(CacheKeys.key(7, 1, true), "");
        hashMap.put(CacheKeys.key(8, 1, true), "");
        hashMap.put(CacheKeys.key(9, 1, true), "");
        // (1, 2) is the only key with second argument 2, and it exists for both true and false.
        hashMap.put(CacheKeys.key(1, 2, true), "");
        // False half repeats the same 19 argument pairs as the true half, so each pair appears
        // once per boolean value.
        hashMap.put(CacheKeys.key(1, 0, false), "");
        hashMap.put(CacheKeys.key(2, 0, false), "");
        hashMap.put(CacheKeys.key(3, 0, false), "");
        hashMap.put(CacheKeys.key(4, 0, false), "");
        hashMap.put(CacheKeys.key(5, 0, false), "");
        hashMap.put(CacheKeys.key(6, 0, false), "");
        hashMap.put(CacheKeys.key(7, 0, false), "");
        hashMap.put(CacheKeys.key(8, 0, false), "");
        hashMap.put(CacheKeys.key(9, 0, false), "");
        hashMap.put(CacheKeys.key(1, 1, false), "");
        hashMap.put(CacheKeys.key(2, 1, false), "");
        hashMap.put(CacheKeys.key(3, 1, false), "");
        hashMap.put(CacheKeys.key(4, 1, false), "");
        hashMap.put(CacheKeys.key(5, 1, false), "");
        hashMap.put(CacheKeys.key(6, 1, false), "");
        hashMap.put(CacheKeys.key(7, 1, false), "");
        hashMap.put(CacheKeys.key(8, 1, false), "");
        hashMap.put(CacheKeys.key(9, 1, false), "");
        hashMap.put(CacheKeys.key(1, 2, false), "");
        // Writes through the wrapper throw UnsupportedOperationException.
        lookupTable = Collections.unmodifiableMap(hashMap);
    }
}

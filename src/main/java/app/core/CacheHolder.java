/*
 * Holds one shared ConcurrentHashMap, created in the static initializer before INSTANCE is set;
 * values stays public and reassignable.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheHolder {
    public static final CacheHolder INSTANCE;

    public ConcurrentHashMap values;

    static {
        CacheHolder cacheHolder = new CacheHolder();
        cacheHolder.values = new ConcurrentHashMap();
        INSTANCE = cacheHolder;
    }
}

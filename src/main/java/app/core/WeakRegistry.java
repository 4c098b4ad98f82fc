/*
 * Holds one shared map with weak keys, wrapped for synchronized access from several threads.
 */
package app.core;


import java.util.Map;
import java.util.WeakHashMap;

import java.util.Collections;
public abstract class WeakRegistry
{
    public static final Map weakCache;

    static {
        // An entry disappears once its key is no longer strongly reachable elsewhere.
        weakCache = Collections.synchronizedMap(new WeakHashMap<>());
    }
}

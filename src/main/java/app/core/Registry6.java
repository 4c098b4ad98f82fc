/*
 * Holds one process-wide HashMap, created with the single INSTANCE during class initialization.
 */
package app.core;

import java.util.HashMap;

// Singleton holding a shared map.
public final class Registry6
{

    public static final Registry6 INSTANCE;

    static {
        Registry6 registry6 = new Registry6();
        registry6.cache = new HashMap();
        INSTANCE = registry6;
    }

    public HashMap cache;
}

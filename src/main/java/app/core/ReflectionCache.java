/*
 * Static slots for a cached Method, a lock and a checked flag.
 */
package app.core;

import java.lang.reflect.Method;

public abstract class ReflectionCache {

    public static final Object lock = new Object();
    public static Method cachedMethod;
    public static boolean checked;
}

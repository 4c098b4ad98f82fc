/*
 * Holds a single shared instance, built during class initialization with a fresh ShortKeyHashMap
 * as its config.
 */
package app.core;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE;
    public ShortKeyHashMap config;

    static {
        InstanceHolder var0 = new InstanceHolder();
        var0.config = new ShortKeyHashMap();
        INSTANCE = var0;
    }
}

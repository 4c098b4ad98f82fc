/*
 * Holds one instance, created once in the static initializer and exposed both as INSTANCE and as
 * the only element of ALL.
 */
package app.core;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE;
    public static final SingletonHolder[] ALL;

    static {
        SingletonHolder singletonHolder = new SingletonHolder();
        INSTANCE = singletonHolder;
        ALL = new SingletonHolder[]{singletonHolder};
    }
}

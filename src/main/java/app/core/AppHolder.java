package app.core;

/**
 * Process-wide single instance. Its state starts as an empty IntKeyMap and can be replaced.
 */
public final class AppHolder {
    public static final AppHolder INSTANCE = new AppHolder();
    public IntKeyMap state = new IntKeyMap();
}

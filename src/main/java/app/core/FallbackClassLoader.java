package app.core;

/**
 * The shared fallback class loader CompatHelpers hands out when a thread has neither a context
 * nor a system class loader; it holds no classes of its own and defers to its parent.
 */
public final class FallbackClassLoader extends ClassLoader {
    public FallbackClassLoader() {
        super();
    }
}

/*
 * Holds a static main-thread reference and requests a logger when loaded.
 */
package app.core;

public abstract class MainThreadHolder {
    public static Thread mainThread;

    static {
        LoggerFactory.getLogger(MainThreadHolder.class);
    }
}

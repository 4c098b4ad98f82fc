package app.core;

/**
 * Hands out loggers by class or name from the one logging provider, found on first use.
 */
public final class LoggerFactory {
    public static volatile ViewHost provider;

    /**
     * Returns the logging provider, creating it on the first call.
     */
    public static ViewHost findProvider() {
        ViewHost host = provider;
        if (host == null) {
            synchronized (LoggerFactory.class) {
                host = provider;
                if (host == null) {
                    host = new ComponentProvider();
                    host.refresh();
                    provider = host;
                }
            }
        }
        return host;
    }

    public static Logger2 getLogger(String name) {
        return (Logger2) findProvider().getPanel().getLogger(name);
    }

    public static Logger2 getLogger(Class clazz) {
        return getLogger(clazz.getName());
    }
}

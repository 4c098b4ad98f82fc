package app.core;

/**
 * Supplies a Logger3 for a given name.
 */
public interface LoggerFactory2 {
    Logger3 getLogger(String name);
}

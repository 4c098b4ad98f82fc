package app.core;

/**
 * Makes a fresh object for a pool each time it is asked, so callers never share one.
 */
public interface StateFactory {
    Object createState();
}

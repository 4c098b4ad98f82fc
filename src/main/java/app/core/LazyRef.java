package app.core;

/**
 * Gives its value when asked; it may make the value on first use.
 */
public interface LazyRef {
    Object get();
}

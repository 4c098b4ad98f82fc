package app.core;

/**
 * Gives a value when asked, with no arguments.
 */
public interface Provider0 {
    Object invoke();
}

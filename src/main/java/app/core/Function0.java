package app.core;

/**
 * Gives a value when asked, with no arguments.
 */
public interface Function0 {
    Object invoke();
}

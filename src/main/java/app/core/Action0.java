package app.core;

/**
 * An action with no arguments and no result.
 */
public interface Action0 {
    void invoke();
}

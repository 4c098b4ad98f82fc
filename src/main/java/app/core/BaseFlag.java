package app.core;

/**
 * A flag value that can say whether it is false.
 */
public abstract class BaseFlag {
    public abstract boolean isFalse();
}

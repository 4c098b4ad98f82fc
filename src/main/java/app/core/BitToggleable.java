package app.core;

/**
 * Two ways to set a keyed flag, each returning a boolean.
 */
public interface BitToggleable {
    boolean setFlag(int key, boolean value);
    boolean trySetFlag(int key, boolean value);
}

package app.core;

/**
 * Extends BitSource with two ways to set a keyed flag, each returning a boolean.
 */
public interface BitToggleable extends BitSource {
    boolean setFlag(int key, boolean value);
    boolean trySetFlag(int key, boolean value);
}

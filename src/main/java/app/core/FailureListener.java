package app.core;

/**
 * Makes a fresh object for a pool: a Registry's default factory (MultiTypeHandler kind 3 makes a
 * ConfigHolder).
 */
public interface FailureListener {
    Object createInstance();
}

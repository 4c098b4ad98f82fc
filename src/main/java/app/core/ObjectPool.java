package app.core;

/**
 * Makes arrays of one element type, so that a container can grow its backing array without
 * reflection.
 */
public interface ObjectPool {
    /** Makes Object arrays. */
    ObjectPool POOL = Object[]::new;

    /** A new array of the given length. */
    Object get(int size);
}

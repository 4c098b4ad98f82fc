package app.core;

/**
 * A collection of primitive ints.
 */
public interface IntCollection {
    boolean isEmpty();

    int[] toArray();
}

package app.core;

/**
 * Visited with each key and value of an int-to-int map.
 */
public interface IntIntProcedure {
    void execute(int key, int value);
}

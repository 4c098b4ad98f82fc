/*
 * Gives a size of 0 for any cell, and 0 as default.
 */
package app.core;

public class SizeUnit {
    public float resolve(Cell2 cell) {
        return 0f;
    }

    public float getDefault() {
        return 0f;
    }
}

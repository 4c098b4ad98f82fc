/*
 * Plain mutable holder for a grid's width, height and a three-level array of short tile values.
 */
package app.core;

public final class GridData {

    public int width, height;
    public short[][][] tiles;
}

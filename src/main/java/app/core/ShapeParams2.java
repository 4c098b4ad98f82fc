/*
 * Mutable holder for a count, two short fields and a float scale, with no behaviour of its own.
 */
package app.core;

public final class ShapeParams2 {
    public int count;
    public short flags;
    public short mode;
    public float scale;
}

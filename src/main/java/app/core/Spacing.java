package app.core;

/**
 * Mutable holder of edge sizes; every field starts at zero until set.
 */
public final class Spacing {

    public int bottom;
    public int left;
    public int padding;
    public int right;
    public int top;
}

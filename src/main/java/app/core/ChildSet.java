package app.core;

/**
 * The child nodes of a composite node, in the order they were added.
 */
public final class ChildSet {
    public final ArrayBase items = new ArrayBase();
}

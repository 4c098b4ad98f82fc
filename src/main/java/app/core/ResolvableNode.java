package app.core;

/**
 * A node that can be told an event by its int value.
 */
public abstract class ResolvableNode {
    public abstract void fireEvent(int value);
}

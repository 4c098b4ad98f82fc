package app.core;

/**
 * Something with a step to run later on the game thread: DeferredTask9 kind 0 runs runDeferred,
 * and its other kinds switch off the widget its context places.
 */
public abstract class DeferredTaskOwner {
    /** Places the owner's widget (target); nothing sets it yet. */
    public ButtonWidgetAdapter context;

    /** The step run later. */
    public abstract void runDeferred();
}

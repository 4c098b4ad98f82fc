package app.core;

/**
 * A GM tool window (the player search): a framed window the GM panel shows and takes off again.
 */
public class SizedScreen extends WidgetBase2 {
    /** The window's content (the player search form and its result table). */
    public DetachableHolder stage;
}

package app.core;

/**
 * Plain mutable holder. Nothing here enforces ranges on its fields.
 */
public final class StateBundle {
    public Animation animation;
    public TimeSpan time;
    public int index;
    public int count;
    public int state;
}

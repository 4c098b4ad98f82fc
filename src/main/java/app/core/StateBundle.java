/*
 * Plain holder of five public fields with no behaviour.
 */
package app.core;

public final class StateBundle {
    public ActionType animation;
    public TimeSpan sprite;
    public int top;
    public int frame;
    public int left;
}

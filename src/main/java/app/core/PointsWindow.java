/*
 * A Widget with no state of its own; neither constructor does anything, and the MainHud argument
 * is ignored.
 */
package app.core;

public class PointsWindow extends Widget {
    public PointsWindow() {
    }

    public PointsWindow(MainHud arg0) {
    }
}

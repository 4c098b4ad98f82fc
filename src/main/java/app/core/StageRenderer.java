/*
 * Holds untyped tween callback and camera tween references; createHud returns null.
 */
package app.core;

public class StageRenderer {
    public Object createHud() {
        return null;
    }

    public Object tweenCallback;

    public Object cameraTween;
}

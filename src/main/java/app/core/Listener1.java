/*
 * setPosition ignores its arguments, and create always returns null, never an instance.
 */
package app.core;

public class Listener1 {
    public void setPosition(float arg0, float arg1, float arg2) {
    }

    public static Listener1 create(float arg0, int arg1, Object arg2) {
        return null;
    }
}

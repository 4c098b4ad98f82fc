/*
 * nextStep returns null for every argument, and advance does nothing.
 */
package app.core;

public class Stepper {
    public Object nextStep(int arg0) {
        return null;
    }

    public void advance(int arg0) {
    }
}

/*
 * Its complete method has an empty body, so calls do nothing.
 */
package app.core;

public class TransitionEffect {
    public void complete() {
    }
}

/*
 * Holds one public pointerTracker reference, which stays null until something assigns it.
 */
package app.core;

public class ViewRenderer {
    public Object pointerTracker;
}

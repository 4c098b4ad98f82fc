/*
 * Keeps no state; neither constructor stores anything, and the int argument is not kept.
 */
package app.core;

public class BoxRenderer {
    public BoxRenderer() {
    }

    public BoxRenderer(int arg0) {
    }
}

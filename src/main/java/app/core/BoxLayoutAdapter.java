/*
 * Keeps no state; neither constructor stores anything, and the int argument is not kept.
 */
package app.core;

public class BoxLayoutAdapter {
    public BoxLayoutAdapter() {
    }

    public BoxLayoutAdapter(int arg0) {
    }
}

/*
 * Its add ignores the widget and returns null, keeping nothing.
 */
package app.core;

public class Model {
    public Cell2 add(Widget arg0) {
        return null;
    }
}

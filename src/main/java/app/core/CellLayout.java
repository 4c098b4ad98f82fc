/*
 * Takes gap and least-width settings without keeping them; add and row both return null.
 */
package app.core;

public class CellLayout {
    public void setGap(float arg0) {
    }

    public void setMinWidth(float arg0) {
    }

    public Cell2 add(Widget arg0) {
        return null;
    }

    public Cell2 row() {
        return null;
    }
}

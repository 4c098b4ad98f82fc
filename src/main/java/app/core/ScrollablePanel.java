/*
 * Plain holder of a panel's offset values, kept as public fields.
 */
package app.core;

public class ScrollablePanel {
    public Object paddingOffset;

    public int offsetX;

    public Object offsetY;

    public void requestLayout() {
    }
}

/*
 * Calling pack or setPosition changes nothing, and width is a plain public field.
 */
package app.core;

public class TooltipLayer {
    public void pack() {
    }

    public void setPosition(int arg0, int arg1) {
    }

    public int width;
}

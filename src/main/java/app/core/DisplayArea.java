/*
 * Holds a view's width and height as untyped values.
 */
package app.core;

public class DisplayArea {
    public Object viewWidth;

    public Object viewHeight;
}

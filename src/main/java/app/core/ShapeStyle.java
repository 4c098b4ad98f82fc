/*
 * Three shape styles, each carrying a fixed integer code (0, 1 and 4).
 */
package app.core;

public enum ShapeStyle {
    Point(0),
    Line(1),
    Filled(4);

    public final int code;

    ShapeStyle(int code) {
        this.code = code;
    }
}

package app.core;

/**
 * Where a widget sits in the space it is given: a horizontal and a vertical factor, each 0 (left
 * or top), 1 (centre) or 2 (right or bottom). FILL stretches the widget and otherwise centres it.
 */
public enum Alignment2 {
    LEFT(HAlign.LEFT, 0, 1),
    CENTER(HAlign.CENTER, 1, 1),
    RIGHT(HAlign.RIGHT, 2, 1),
    TOP(HAlign.CENTER, 1, 0),
    BOTTOM(HAlign.CENTER, 1, 2),
    TOPLEFT(HAlign.LEFT, 0, 0),
    TOPRIGHT(HAlign.RIGHT, 2, 0),
    BOTTOMLEFT(HAlign.LEFT, 0, 2),
    BOTTOMRIGHT(HAlign.RIGHT, 2, 2),
    FILL(HAlign.CENTER, 1, 1);

    public final HAlign hAlign;
    public final byte horizontalFactor;
    public final byte verticalFactor;

    Alignment2(HAlign hAlign, int horizontalFactor, int verticalFactor) {
        this.hAlign = hAlign;
        this.horizontalFactor = (byte) horizontalFactor;
        this.verticalFactor = (byte) verticalFactor;
    }

    /**
     * The x offset of an object of the given width inside a container of the given width.
     */
    public int alignX(int containerWidth, int width) {
        return Math.max(0, containerWidth - width) * horizontalFactor / 2;
    }

    /**
     * The y offset of an object of the given height inside a container of the given height.
     */
    public int alignY(int containerHeight, int height) {
        return Math.max(0, containerHeight - height) * verticalFactor / 2;
    }

}

package app.core;

/**
 * Builds a ShapeAppearance: the four corner shapes (firstTable to fourthTable: top left, top
 * right, bottom right, bottom left), their sizes (firstScale to fourthScale, same order) and the
 * four edges (firstCounter to fourthCounter). A new builder starts as the default shape: arc
 * corners of size 0 and plain edges.
 */
public final class ShapeAppearanceBuilder {
    public UiBridge firstTable;
    public UiBridge secondTable;
    public UiBridge thirdTable;
    public UiBridge fourthTable;
    public BoundsMeasurer firstScale;
    public BoundsMeasurer secondScale;
    public BoundsMeasurer thirdScale;
    public BoundsMeasurer fourthScale;
    public AppHelper firstCounter;
    public AppHelper secondCounter;
    public AppHelper thirdCounter;
    public AppHelper fourthCounter;

    public ShapeAppearanceBuilder() {
        ShapeAppearance defaults = new ShapeAppearance();
        firstTable = defaults.topLeftCorner;
        secondTable = defaults.topRightCorner;
        thirdTable = defaults.bottomRightCorner;
        fourthTable = defaults.bottomLeftCorner;
        firstScale = defaults.topLeftCornerSize;
        secondScale = defaults.topRightCornerSize;
        thirdScale = defaults.bottomRightCornerSize;
        fourthScale = defaults.bottomLeftCornerSize;
        firstCounter = defaults.topLeftEdge;
        secondCounter = defaults.topRightEdge;
        thirdCounter = defaults.bottomRightEdge;
        fourthCounter = defaults.bottomLeftEdge;
    }

    /** A builder read from a style; it starts from the same defaults. */
    public ShapeAppearanceBuilder(int fromStyle) {
        this();
    }

    /**
     * Checks a corner shape chosen by family; the shapes here carry no size of their own, so the
     * corner keeps the size set next to it.
     */
    public static void checkCorner(UiBridge corner) {
    }

    /** The shape this builder describes. */
    public ShapeAppearance toSnapshot() {
        ShapeAppearance shape = new ShapeAppearance(0);
        shape.topLeftCorner = firstTable;
        shape.topRightCorner = secondTable;
        shape.bottomRightCorner = thirdTable;
        shape.bottomLeftCorner = fourthTable;
        shape.topLeftCornerSize = firstScale;
        shape.topRightCornerSize = secondScale;
        shape.bottomRightCornerSize = thirdScale;
        shape.bottomLeftCornerSize = fourthScale;
        shape.topLeftEdge = firstCounter;
        shape.topRightEdge = secondCounter;
        shape.bottomRightEdge = thirdCounter;
        shape.bottomLeftEdge = fourthCounter;
        return shape;
    }
}

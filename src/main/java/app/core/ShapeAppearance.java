/*
 * Holds the four corner shapes, four corner sizes and four edges of a shape, and converts between
 * that form and ShapeAppearanceBuilder. The static path reads two style resource ids from view
 * attributes, layers the overlay style over the base style, and reads a corner family and a corner
 * size for each corner, where a per-corner value falls back to an overall value. The instance path
 * copies the twelve fields straight into a new builder. isRoundRect checks whether the current
 * fields, measured against given bounds, describe a plain rounded rectangle.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

/**
 * Stores the corner shapes and corner sizes of a {@link ShapeAppearanceBuilder}.
 */
public final class ShapeAppearance {

    /** The corner shape for the top left corner */
    public UiBridge topLeftCorner;

    /** The corner shape for the top right corner */
    public UiBridge topRightCorner;

    /** The corner shape for the bottom right corner */
    public UiBridge bottomRightCorner;

    /** The corner shape for the bottom left corner */
    public UiBridge bottomLeftCorner;

    /**
     * The size for the top left corner. The initial value corresponds to zero
     * radius.
     */
    public BoundsMeasurer topLeftCornerSize;

    /**
     * The size for the top right corner. The initial value corresponds to zero
     * radius.
     */
    public BoundsMeasurer topRightCornerSize;

    /**
     * The size for the bottom right corner. The initial value corresponds to zero
     * radius.
     */
    public BoundsMeasurer bottomRightCornerSize;

    /**
     * The size for the bottom left corner. The initial value corresponds to zero
     * radius.
     */
    public BoundsMeasurer bottomLeftCornerSize;

    /** The top left edge. */
    public AppHelper topLeftEdge;

    /** The top right edge. */
    public AppHelper topRightEdge;

    /** The bottom right edge. */
    public AppHelper bottomRightEdge;

    /** The bottom left edge. */
    public AppHelper bottomLeftEdge;

    /**
     * Every corner starts as CornerArcPath with a zero constant size, and every edge as a plain
     * AppHelper, so a fresh instance passes the edge and corner checks in isRoundRect.
     */
    public ShapeAppearance() {
        topLeftCorner = new CornerArcPath();
        topRightCorner = new CornerArcPath();
        bottomRightCorner = new CornerArcPath();
        bottomLeftCorner = new CornerArcPath();
        topLeftCornerSize = new ConstantCornerSize(0);
        topRightCornerSize = new ConstantCornerSize(0);
        bottomRightCornerSize = new ConstantCornerSize(0);
        bottomLeftCornerSize = new ConstantCornerSize(0);
        topLeftEdge = new AppHelper();
        topRightEdge = new AppHelper();
        bottomRightEdge = new AppHelper();
        bottomLeftEdge = new AppHelper();
    }

    /**
     * Returns defaultValue when the attribute is absent or is neither a dimension nor a fraction,
     * so callers can chain fallbacks from one index to another.
     */
    public static BoundsMeasurer getCornerSize(TypedArray a, int index, BoundsMeasurer defaultValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultValue;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            // Converts the dimension to whole pixels with the display metrics, e.g. 4dp at density
            // 2.0 becomes a constant size of 8.
            int val = TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics());
            return new ConstantCornerSize(val);
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            // With both bases set to 1 the raw fraction comes back unscaled, so "50%" gives a
            // percent size of 0.5.
            return new PercentCornerSize(value.getFraction(1.0f, 1.0f));

        } else {
            return defaultValue;
        }
    }

    public static ShapeAppearanceBuilder fromAttributes(Context context, AttributeSet attrs,
                                               int defStyleAttr, int defStyleRes) {
        // Corners with no size attribute anywhere in the style end up with a zero radius.
        ConstantCornerSize defaultCornerSize = new ConstantCornerSize(0);
        TypedArray a =
            context.obtainStyledAttributes(
                attrs, RadialStyleable.fillAttrs, defStyleAttr, defStyleRes);
        // A missing attribute yields 0, which fromStyle treats as "no overlay" for the second id.
        int shapeAppearanceResId = a.getResourceId(0, 0);
        int shapeAppearanceOverlayResId =
            a.getResourceId(1, 0);
        // The TypedArray is recycled before fromStyle because only the two integer ids are needed
        // from it.
        a.recycle();
        return fromStyle(
            context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    public static ShapeAppearanceBuilder fromStyle(
        Context context,
        int shapeAppearanceResId,
        int shapeAppearanceOverlayResId,
        ConstantCornerSize defaultCornerSize) {
        Context shapeAppearanceContext =
            new ContextThemeWrapper(context, shapeAppearanceResId);
        // The overlay wrapper is built on top of the base wrapper, so where both styles set an
        // attribute the overlay's value is the one read.
        Context context2 =
            shapeAppearanceOverlayResId != 0
                ? new ContextThemeWrapper(shapeAppearanceContext, shapeAppearanceOverlayResId)
                : shapeAppearanceContext;
        TypedArray a =
            context2.obtainStyledAttributes(RadialStyleable.scrollAttrs);
        ShapeAppearanceBuilder result;
        try {
            // The overall family at index 0 is the default for each per-corner family; for
            // example, family 1 with no per-corner entries makes all four corners from
            // CornerFactory.create(1).
            int cornerFamily = a.getInt(0, 0);
            int cornerFamilyTopLeft = a.getInt(3, cornerFamily);
            int cornerFamilyTopRight = a.getInt(4, cornerFamily);
            int cornerFamilyBottomRight = a.getInt(2, cornerFamily);
            int cornerFamilyBottomLeft = a.getInt(1, cornerFamily);
            // Size fallback runs in two steps: per-corner index, then index 5, then the zero
            // default; e.g. index 5 at 8dp with only top-left at 50% gives top-left 0.5 and the
            // other three 8dp in pixels.
            BoundsMeasurer cornerSize =
                getCornerSize(a, 5, defaultCornerSize);
            BoundsMeasurer cornerSizeTopLeft = getCornerSize(a, 8, cornerSize);
            BoundsMeasurer cornerSizeTopRight = getCornerSize(a, 9, cornerSize);
            BoundsMeasurer cornerSizeBottomRight = getCornerSize(a, 7, cornerSize);
            BoundsMeasurer cornerSizeBottomLeft = getCornerSize(a, 6, cornerSize);
            result = new ShapeAppearanceBuilder(1);
            // Each corner is created, stored, then passed to checkCorner before its size is
            // stored, so an exception there leaves result unreturned.
            UiBridge topLeft = CornerFactory.create(cornerFamilyTopLeft);
            result.firstTable = topLeft;
            ShapeAppearanceBuilder.checkCorner(topLeft);
            result.firstScale = cornerSizeTopLeft;
            UiBridge topRight = CornerFactory.create(cornerFamilyTopRight);
            result.secondTable = topRight;
            ShapeAppearanceBuilder.checkCorner(topRight);
            result.secondScale = cornerSizeTopRight;
            UiBridge bottomRight = CornerFactory.create(cornerFamilyBottomRight);
            result.thirdTable = bottomRight;
            ShapeAppearanceBuilder.checkCorner(bottomRight);
            result.thirdScale = cornerSizeBottomRight;
            UiBridge bottomLeft = CornerFactory.create(cornerFamilyBottomLeft);
            result.fourthTable = bottomLeft;
            ShapeAppearanceBuilder.checkCorner(bottomLeft);
            result.fourthScale = cornerSizeBottomLeft;
        } finally {
            // Recycling in finally frees the TypedArray even when creating or checking a corner
            // throws.
            a.recycle();
        }
        return result;
    }

    /**
     * Unlike fromStyle, this also fills the four edge fields; the builder receives the same object
     * references, not copies.
     */
    public ShapeAppearanceBuilder build() {
        ShapeAppearanceBuilder result = new ShapeAppearanceBuilder();
        result.firstTable = topLeftCorner;
        result.secondTable = topRightCorner;
        result.thirdTable = bottomRightCorner;
        result.fourthTable = bottomLeftCorner;
        result.firstScale = this.topLeftCornerSize;
        result.secondScale = this.topRightCornerSize;
        result.thirdScale = this.bottomRightCornerSize;
        result.fourthScale = this.bottomLeftCornerSize;
        result.firstCounter = topLeftEdge;
        result.secondCounter = topRightEdge;
        result.thirdCounter = bottomRightEdge;
        result.fourthCounter = bottomLeftEdge;
        return result;

    }

    public boolean isRoundRect(RectF bounds) {
        // Uses exact class equality, so an AppHelper subclass on any edge makes the shape not a
        // round rect.
        boolean edge =
            bottomLeftEdge.getClass().equals(AppHelper.class)
                && topRightEdge.getClass().equals(AppHelper.class)
                && topLeftEdge.getClass().equals(AppHelper.class)
                && bottomRightEdge.getClass().equals(AppHelper.class);
        // All four sizes are measured against the same bounds and compared to top-left with exact
        // float equality; sizes 8, 8, 8 and 7.5 return false.
        float topLeftCornerSize = this.topLeftCornerSize.measureBounds(bounds);
        boolean cornerSize =
            topRightCornerSize.measureBounds(bounds) == topLeftCornerSize
                && bottomLeftCornerSize.measureBounds(bounds) == topLeftCornerSize
                && bottomRightCornerSize.measureBounds(bounds) == topLeftCornerSize;
        // Unlike the edge test, instanceof accepts subclasses of CornerArcPath.
        boolean corner =
            (topRightCorner instanceof CornerArcPath)
                && (topLeftCorner instanceof CornerArcPath)
                && (bottomRightCorner instanceof CornerArcPath)
                && (bottomLeftCorner instanceof CornerArcPath);
        return edge && cornerSize && corner;
    }

    /**
     * Leaves all twelve fields null, so they must be assigned before build or isRoundRect is
     * called.
     */
    public ShapeAppearance(int i) {
    }
}

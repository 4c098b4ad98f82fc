/*
 * Holds one BoundsMeasurer per corner, plus a shared zero-size constant.
 */
package app.core;

public final class CornerRadii {
    public final BoundsMeasurer topLeft;
    public final BoundsMeasurer topRight;
    public final BoundsMeasurer bottomLeft;
    public final BoundsMeasurer bottomRight;
    public static final ConstantCornerSize ZERO = new ConstantCornerSize(0.0F);

    /**
     * Arguments are not in field order: callers pass top-left, bottom-right, top-right,
     * bottom-left.
     */
    public CornerRadii(BoundsMeasurer boundsMeasurer, BoundsMeasurer boundsMeasurer2, BoundsMeasurer boundsMeasurer3, BoundsMeasurer boundsMeasurer4) {
        this.topLeft = boundsMeasurer;
        this.topRight = boundsMeasurer3;
        this.bottomLeft = boundsMeasurer4;
        this.bottomRight = boundsMeasurer2;
    }
}

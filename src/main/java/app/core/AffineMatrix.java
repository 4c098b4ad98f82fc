/*
 * Holds a 2D affine transform as the top two rows of a 3x3 matrix. The bottom row is fixed at 0,
 * 0, 1 and never stored. All six fields are public and mutable, and the copy constructor
 * duplicates each of them.
 */
package app.core;

import java.io.Serializable;

public final class AffineMatrix implements Serializable
{
    private static final long serialVersionUID = 1524569123485049187L;
    public float scaleX;
    public float skewX;
    public float translateX;
    public float skewY;
    public float scaleY;
    public float translateY;

    /**
     * Starts as the identity: unit scale, no skew and no translation.
     */
    public AffineMatrix() {
        this.scaleX = 1.0f;
        this.skewX = 0.0f;
        this.translateX = 0.0f;
        this.skewY = 0.0f;
        this.scaleY = 1.0f;
        this.translateY = 0.0f;
    }

    public AffineMatrix(final AffineMatrix affineMatrix) {
        this.scaleX = affineMatrix.scaleX;
        this.skewX = affineMatrix.skewX;
        this.translateX = affineMatrix.translateX;
        this.skewY = affineMatrix.skewY;
        this.scaleY = affineMatrix.scaleY;
        this.translateY = affineMatrix.translateY;
    }

    /**
     * Prints three bracketed rows separated by newlines, and the third row is always the constant
     * 0.0|0.0|1.0.
     */
    public final String toString() {
        return "[" + this.scaleX + "|" + this.skewX + "|" + this.translateX + "]\n[" + this.skewY + "|" + this.scaleY + "|" + this.translateY + "]\n[0.0|0.0|1.0]";
    }
}

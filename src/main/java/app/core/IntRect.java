/*
 * Mutable rectangle of four public integer edges; the no-argument constructor leaves all four at
 * zero.
 */
package app.core;

public final class IntRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public IntRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public IntRect() {
    }
}

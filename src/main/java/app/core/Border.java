package app.core;

/**
 * Widths of the four sides of a frame (top, left, bottom, right), as given in a theme.
 */
public final class Border {
    public final int top;
    public final int left;
    public final int bottom;
    public final int right;

    /** The same width on every side. */
    public Border(int all) {
        this(all, all, all, all);
    }

    /** horizontal for left and right, vertical for top and bottom. */
    public Border(int horizontal, int vertical) {
        this(vertical, horizontal, vertical, horizontal);
    }

    public Border(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    @Override
    public String toString() {
        return "[Border top=" + top + " left=" + left + " bottom=" + bottom + " right=" + right + "]";
    }
}

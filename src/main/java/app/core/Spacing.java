package app.core;

/**
 * Mutable holder of edge sizes; every field starts at zero until set.
 */
public final class Spacing {

    /** No spacing on any edge; shared, never written. */
    public static final Spacing ZERO = new Spacing();

    public int bottom;
    public int left;
    public int padding;
    public int right;
    public int top;
    /** The summed edge sizes across and down, as the scroll pane reads them. */
    public int horizontal;
    public int vertical;

    public Spacing() {
    }

    /** A copy of other's edge sizes. */
    public Spacing(Spacing other) {
        this.bottom = other.bottom;
        this.left = other.left;
        this.padding = other.padding;
        this.right = other.right;
        this.top = other.top;
        this.horizontal = other.horizontal;
        this.vertical = other.vertical;
    }
}

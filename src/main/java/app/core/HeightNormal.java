package app.core;

/**
 * The normal of a height map plane as stored, three fixed-point ints: start is its x, middle its
 * y (up) and end its z. ScreenMapper solves the plane for a height with it.
 */
public final class HeightNormal {
    public int start;
    public int middle;
    public int end;

    /** All three components set to value. */
    public HeightNormal(int value) {
        this.start = value;
        this.middle = value;
        this.end = value;
    }
}

package app.core;

/**
 * A size in whole units: width by height, and depth for boxes with a third axis (1 otherwise).
 */
public class Box {
    public final int width;
    public final int height;
    public final int depth;

    public Box(int width, int height) {
        this(width, height, 1);
    }

    public Box(int width, int height, int depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height + (this.depth != 1 ? "x" + this.depth : "");
    }
}

/*
 * Holds a fixed rectangle as a left/top anchor plus width and height, set once by either
 * constructor.
 */
package app.core;

public abstract class BoundsBase {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    /**
     * Values are stored as given, with no check on sign or size.
     */
    public BoundsBase(final int anchorX, final int anchorY, final int width, final int height) {
        this.left = anchorX;
        this.top = anchorY;
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * Copies all four fields from another instance; a null argument throws NullPointerException.
     */
    public BoundsBase(final BoundsBase rect) {
        this.left = rect.left;
        this.top = rect.top;
        this.width = rect.width;
        this.height = rect.height;
    }
}

/*
 * TintHolder subclass whose constructors take x and y, defaulting to zero.
 */
package app.core;

public final class SizedShape extends TintHolder {
    public SizedShape() {
        this(0f, 0f);
    }

    public SizedShape(float x, float y) {
        new Vector2(x, y);
    }
}

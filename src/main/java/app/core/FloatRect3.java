/*
 * TintHolder subclass whose no-argument constructor delegates with 0, 0, 1, 1.
 */
package app.core;

public final class FloatRect3 extends TintHolder {

    public FloatRect3() {
        this(0.0F, 0.0F, 1.0F, 1.0F);
    }

    public FloatRect3(final float x, final float y, final float w, final float h) {
        new FloatRect(x, y, w, h);
    }

}

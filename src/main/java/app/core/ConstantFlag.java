/*
 * A flag whose answers are fixed: isVisible is always true, isFalse always false, getBounds
 * returns the same object, and toString defers to BaseFlag.
 */
package app.core;

public final class ConstantFlag extends BaseFlag implements Drawable2 {

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final boolean isFalse() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    @Override
    public final ConstantFlag getBounds() {
        return this;
    }
}

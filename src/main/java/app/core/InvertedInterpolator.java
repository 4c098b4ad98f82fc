/*
 * Mirrors the parent BounceInterpolator's easing curve point-symmetrically, so the curve is
 * traversed from its end.
 */
package app.core;

public final class InvertedInterpolator extends BounceInterpolator {
    public InvertedInterpolator(int value) {
        super(value);
    }

    @Override
    public final float ease(float fraction) {
        // For example, fraction 0.25 gives 1 minus super.ease(0.75).
        return 1.0F - super.ease(1.0F - fraction);
    }

    public InvertedInterpolator(float[] positions, float[] values) {
        super(positions, values);
    }
}

package app.core;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Leaves at full speed and eases into the end (the linear-out-slow-in cubic curve 0,0 / 0.2,1).
 */
public final class BounceCurve implements Interpolator {

    private final PathInterpolator curve = new PathInterpolator(0f, 0f, 0.2f, 1f);

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}

package app.core;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Starts slowly and leaves at full speed (the fast-out-linear-in cubic curve 0.4,0 / 1,1).
 */
public final class OvershootCurve implements Interpolator {

    private final PathInterpolator curve = new PathInterpolator(0.4f, 0f, 1f, 1f);

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}

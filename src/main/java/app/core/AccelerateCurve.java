package app.core;

import android.animation.TimeInterpolator;

/**
 * Starts slow and speeds up: the fraction squared.
 */
public final class AccelerateCurve implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        return input * input;
    }
}

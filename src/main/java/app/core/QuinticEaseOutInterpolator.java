/*
 * Quintic ease-out: returns (f - 1)^5 + 1, which rises quickly from 0 at f = 0 to 1 at f = 1. For
 * example, f = 0.5 gives 0.96875. Both mode branches compute the same curve.
 */
package app.core;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
	public final int mode;

	public QuinticEaseOutInterpolator(int i) {
		mode = i;
	}

	@Override
	public final float getInterpolation(float f) {
		switch (mode) {
		case 0:
			float f2 = f - 1.0f;
			return (f2 * f2 * f2 * f2 * f2) + 1.0f;
		default:
			float f3 = f - 1.0f;
			return (f3 * f3 * f3 * f3 * f3) + 1.0f;
		}
	}
}

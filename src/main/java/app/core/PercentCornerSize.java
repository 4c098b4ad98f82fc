/*
 * Sizes a corner as a fixed fraction of a rectangle's shorter side, and compares instances by that
 * fraction.
 */
package app.core;

import android.graphics.RectF;

import java.util.Arrays;

public final class PercentCornerSize implements BoundsMeasurer {
	public final float fraction;

	public PercentCornerSize(float fraction) {
		this.fraction = fraction;
	}

	@Override
	public final float measureBounds(RectF rectF) {
		// For example, a 200 by 100 rectangle with fraction 0.25 gives 100 * 0.25 = 25.
		return Math.min(rectF.width(), rectF.height()) * fraction;
	}

	@Override
	public final boolean equals(Object o) {
		boolean z = true;
		if (this == o) {
			return true;
		}

		if (!(o instanceof PercentCornerSize)) {
			return false;
		}

		PercentCornerSize percentCornerSize = (PercentCornerSize)o;
		// Primitive float comparison treats 0.0f and -0.0f as equal.
		if (fraction != percentCornerSize.fraction) {
			return false;
		}

		return z;
	}

	@Override
	public final int hashCode() {
		// Adding 0.0f turns -0.0f into 0.0f, so the two zeros that equals treats as the same also
		// hash the same.
		return Arrays.hashCode(new Object[] { Float.valueOf(fraction + 0.0f) });
	}
}

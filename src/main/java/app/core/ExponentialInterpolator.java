/*
 * Eases t as base raised to (t - 1) times exponent, minus offset, times scale; at t = 1 this gives
 * (1 - offset) * scale.
 */
package app.core;

public final class ExponentialInterpolator extends ExponentialEaseInOut {
	public ExponentialInterpolator(float base, float exp) {
		super(base, exp);
	}

	@Override
	public final float ease(float t) {
		float r1 = (float)Math.pow(base, (t - 1) * exponent);
		float r2 = (r1 - offset) * scale;
		return r2;
	}
}

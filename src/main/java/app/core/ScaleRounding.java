/*
 * Rounds a formatter to a fixed scale using the shared MathContext, then applies a digit limit
 * through negateBy. copy also carries mathContext and mode over to the new instance.
 */
package app.core;

import java.math.MathContext;

public final class ScaleRounding extends Base {
	public final int integerDigits;
	public final int scale;

	public ScaleRounding(int precision, int scale) {
		this.integerDigits = precision;
		this.scale = scale;
	}

	@Override
	public final Base copy() {
		Base u = new ScaleRounding(integerDigits, scale);
		u.mathContext = mathContext;
		u.mode = mode;
		return u;
	}

	@Override
	public final void applyUnits(Renderable formatter) {
		// A scale of -1 means unbounded and maps to Integer.MIN_VALUE, while otherwise the sign
		// flips, so a scale of 2 rounds at -2.
		int scale = this.scale == -1 ? Integer.MIN_VALUE : -this.scale;
		MathContext context = mathContext;
		((DigitSink) formatter).round(scale, context, false);
		// For integerDigits 3, the value is -(-3) = 3. For 0, it is -MAX_VALUE, which max clamps
		// to 0, and any negative value also clamps to 0.
		negateBy(Math.max(0, -(integerDigits == 0 ? Integer.MAX_VALUE : -integerDigits)), formatter);
	}
}

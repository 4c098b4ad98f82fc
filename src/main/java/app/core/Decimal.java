/*
 * Splits a double into the parts that getWeight exposes. These are the magnitude, the whole part
 * capped at 10^18, the number of decimal places and those decimals as an integer. That integer is
 * also kept with trailing zeros stripped, along with its reduced scale. The constructor finds the
 * scale first and derives the other parts from it. Comparison, equality and hashing use the
 * magnitude, scale and fraction, doubleValue restores the sign, and Java serialization is refused
 * both ways.
 */
package app.core;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

public final class Decimal extends Number implements Comparable, Scorer {
	public final boolean negative;
	public final double absValue;
	public final long wholePart;
	public final int scale;

	public final long fraction;
	public final long unscaled;
	public final int  trimmedScale;
	
	private static final long serialVersionUID = -4756200506571685661L;
	
	public Decimal(double value) {
		// Count the decimal places of the value.
		int scale = 0;
		if (!Double.isInfinite(value) && !Double.isNaN(value)) {
			final double absVal = value < 0 ? -value : value;
			if (absVal == Math.floor(absVal)) {
				scale = 0; // whole number
			} else if (absVal < 1e9) {
				// Integer-math path: scale to 6 places.
				long scaled = Math.round(absVal * 1_000_000.0);
				scaled = scaled % 1_000_000;
				int s = 6;
				for (long p = 10; s > 0; p *= 10, s--) {
					if (scaled % p != 0) break;
				}
				scale = s;
			} else {
				// Fallback: read the scale from the %1.15e scientific notation.
				final String sci   = String.format(Locale.ENGLISH, "%1.15e", absVal);
				final int ePos     = sci.lastIndexOf('e');
				final int expStart = ePos + 1;
				final int exp      = Integer.parseInt(
				                        sci.charAt(expStart) == '+' ? sci.substring(expStart + 1)
				                                                    : sci.substring(expStart));
				int s = ePos - 2 - exp; // mantissa digits after the point, less the exponent
				if (s < 0) { s = 0; }
				else {
					// Strip trailing zeros from the mantissa (up to s digits)
					int idx       = ePos - 1;
					int remaining = s;
					while (remaining > 0 && sci.charAt(idx) == '0') { remaining--; idx--; }
					s = remaining;
				}
				scale = s;
			}
		}
		
		// Fractional digits as an integer; only computed when scale > 0.
		int f = scale == 0 ? 0 : (int)(Math.round((value < 0 ? -value : value) * (int)Math.pow(10, scale)) % (int)Math.pow(10, scale));
		this.fraction  = f;
		this.negative  = value < 0;
		this.absValue  = negative ? -value : value;
		// Magnitudes above 10^18 are stored as 10^18, keeping the long cast in range.
		this.wholePart = absValue > 1_000_000_000_000_000_000.00 ? 1_000_000_000_000_000_000L : (long)absValue;
		this.scale     = scale;
		// Trim trailing zeros from the fraction.
		if (fraction == 0) {
			this.unscaled     = 0;
			this.trimmedScale = 0;
		} else {
			long uf = fraction;
			int  ts = scale;
			// Strips zeros from fraction, so 50 at scale 2 gives unscaled 5 and trimmedScale 1.
			while (uf % 10 == 0) { uf /= 10; ts--; }
			this.unscaled     = uf;
			this.trimmedScale = ts;
		}
	
		double p = Math.pow(10, scale);
	}
	
	
	@Override
	public final  int compareTo(final Object o) {
		// Orders by whole part, then magnitude, then scale, then fraction, and the sign takes no
		// part. A non-Decimal argument throws ClassCastException.
		final Decimal v2 = (Decimal)o;
		if (wholePart != v2.wholePart)
			return wholePart < v2.wholePart ? -1 : 1;
		if (absValue != v2.absValue)
			return absValue < v2.absValue ? -1 : 1;
		if (scale != v2.scale)
			return scale < v2.scale ? -1 : 1;
		else {
			long r = fraction - v2.fraction;
			return r == 0 ? 0 : r < 0 ? -1 : 1;
		}
	}
	
	@Override
	public final double getWeight(int _i) {
		// Index 0 throws NullPointerException. Indices 1 to 6 select absValue, wholePart,
		// fraction, unscaled, scale and trimmedScale, 7 and 8 give 0, and higher indices give
		// doubleValue.
		if (_i == 0) throw null;
		final int i = _i - 1;
		return i == 0 ? absValue : i == 1 ? (int)wholePart  : i == 2 ? fraction  : i == 3 ? unscaled  : i == 4 ? scale  : i == 5 ? trimmedScale  : i == 6 ? 0 : i == 7 ? 0 : doubleValue();
	}
	
	@Override
	public final double doubleValue() {
		return Math.pow(10, 0) * (negative ? -absValue : absValue);
	}
	
	@Override
	public final boolean equals(final Object o) {
		if (o == null) return false;
		if (o == this) return true;
		if (!(o instanceof Decimal)) return false;
		final Decimal v = (Decimal)o;
		// Uses the same three fields as hashCode, so equal values hash alike.
		return absValue == v.absValue && scale == v.scale && fraction == v.fraction;
	}
	
	@Override
	public final float  floatValue() {
		return (float )(absValue * Math.pow(10, 0));
	}
	
	@Override
	public final int    hashCode() {
		int r = (int)(absValue * 37);
		r = (r + scale) * 37;
		r += fraction;
		return r;
	}
	
	@Override
	public final int    intValue() {
		return (int)longValue();
	}
	
	@Override
	public final boolean isActive() {
		// True only for infinite input, as isReady is for NaN; both cases keep scale 0.
		return Double.isInfinite(absValue);
	}
	
	@Override
	public final long   longValue() {
		return wholePart;
	}
	
	@Override
	public final boolean isReady() {
		return Double.isNaN(absValue);
	}
	
	@Override
	public final String toString() {
        // Builds a pattern from "%.", the scale and "f", so a scale of 2 prints the magnitude with
        // two decimals.
        return String.format(Locale.ROOT, ConversionUtils.appendIntAndTextInPlace(new StringBuilder("%."), scale, "f"), absValue);	
	}
	
	private void readObject(ObjectInputStream in) throws NotSerializableException { throw new NotSerializableException(); }
	private void writeObject(ObjectOutputStream out) throws NotSerializableException { throw new NotSerializableException(); }
}

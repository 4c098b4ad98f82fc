/*
 * Immutable record of names and labels plus a ratio parsed from text that is either a plain
 * decimal or numerator/denominator.
 */
package app.core;

import java.math.BigDecimal;
import java.math.MathContext;

public final class FractionValue {
	public final String name;
	public final String group;
	public final BigDecimal ratio;
	public final String label;
	public final String suffix;

	public FractionValue(String name, String group, String fraction, String label, String suffix) {
		this.name = name;
		this.group = group;
		String[] parts = fraction.split("/");
		// A fraction such as "1/3" is divided to 34 significant digits with DECIMAL128; without
		// that context a non-terminating result would make divide throw.
		this.ratio = parts.length == 1 ? new BigDecimal(parts[0]) : (new BigDecimal(parts[0])).divide(new BigDecimal(parts[1]), MathContext.DECIMAL128);
		this.label = label;
		this.suffix = suffix;
	}
}

/*
 * Sets flag 0x100 on a ParsedNumber when bit 0x20 disagrees with requireSeparator, unless bit 0x80
 * or 0x40 is already set. REQUIRED and OPTIONAL are the two shared instances.
 */
package app.core;

public final class DecimalSeparatorModifier extends PartFilter {

	public static final DecimalSeparatorModifier
		REQUIRED = new DecimalSeparatorModifier(true),
		OPTIONAL = new DecimalSeparatorModifier(false);

	public final boolean requireSeparator;

	public DecimalSeparatorModifier(boolean requireSep) {
		requireSeparator = requireSep;
	}

	@Override
	public void apply(ParsedNumber state) {
		int fr = state.flags;
		boolean priv = (fr & 0x80) == 0x80 || (fr & 0x40) == 0x40;
		if (priv) return;

		priv = (fr & 0x20) == 0x20;
		// With REQUIRED and bit 0x20 clear, priv is false and differs from true, so 0x100 is
		// added.
		if (priv == requireSeparator) return;

		state.flags = fr | 0x100;
	}

	@Override
	public String toString() {
		return "<RequireDecimalSeparator>";
	}
}

/*
 * Style source whose prefix and suffix are both empty. The maximum value counts their code points,
 * which gives 0, and the override is 0. resolve inserts both empty strings and returns the sum of
 * the two insert results.
 */
package app.core;

public final class ConstantAffix implements StyleSource {

	public static final ConstantAffix INSTANCE = new ConstantAffix();
	
	@Override
	public final int getMaxValue() {
		return "".codePointCount(0, "".length()) + "".codePointCount(0, "".length());
	}
	
	@Override
	public final int getOverride() {
		return 0;
	}
	
	@Override
	public final String toString() {
		return String.format("<ConstantAffixModifier prefix:'%s' suffix:'%s'>", "", "");
	}
	
	@Override
	public final int resolve(final int value, final FormattedStringBuilder resourceList) {
		// The first insert is placed at value and the second at position 0.
		final int inserted = resourceList.insert("", null, value);
		return resourceList.insert("", null, 0) + inserted;
	}
	
}

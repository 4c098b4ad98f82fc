/*
 * Shared measure units: percent by default, permille as the alternative.
 */
package app.core;

public abstract class Styles {
	public static final MeasureUnit DEFAULT_STYLE = MeasureUnit.percent;
	public static final MeasureUnit ALT_STYLE = MeasureUnit.permille;
}

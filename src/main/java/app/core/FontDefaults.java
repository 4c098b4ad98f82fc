/*
 * Holds shared style defaults built once at class initialization: two CopyableState fonts that
 * differ only in their first argument, short and long DualValue styles, and a DefaultScreen state.
 */
package app.core;

public abstract class FontDefaults {
	public static final DefaultScreen DEFAULT_STATE;
	public static final CopyableState DEFAULT_FONT;
	public static final DualValue LONG_STYLE;
	public static final DualValue SHORT_STYLE;
	public static final CopyableState ALT_FONT;

	static {
		DEFAULT_FONT = new CopyableState(1, false, 1, PatternHolder.AUTO);
		ALT_FONT = new CopyableState(3, false, 1, PatternHolder.AUTO);
		SHORT_STYLE = new DualValue(DurationMode.SHORT);
		LONG_STYLE = new DualValue(DurationMode.LONG);
		DEFAULT_STATE = new DefaultScreen();
	}
}

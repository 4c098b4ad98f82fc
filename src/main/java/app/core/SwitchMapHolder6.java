/*
 * Maps OutputStyle ordinals to switch indices: minimal to 1, javascript to 2, all others 0. A
 * missing constant is ignored.
 */
package app.core;

public abstract class SwitchMapHolder6 {

	public static final int[] $SwitchMap$app$core$OutputStyle = new int[OutputStyle.values().length];

	static {
		try {
			$SwitchMap$app$core$OutputStyle[OutputStyle.minimal.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$app$core$OutputStyle[OutputStyle.javascript.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}

/*
 * Passes left, top, right and bottom insets unchanged to DisplayMode.
 */
package app.core;

public final class Insets2 extends DisplayMode {
	public Insets2(int left, int top, int right, int bottom) {
		super(left, top, right, bottom);
	}
}

/*
 * Pairs an immutable scale factor with a ColorValue reference.
 */
package app.core;

public final class ScaledValue {

	public final float scale;

	public final ColorValue reference;

	public ScaledValue(float factor, ColorValue value) {
		scale = factor;
		reference = value;
	}
}

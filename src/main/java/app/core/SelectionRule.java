/*
 * Abstract rule that reports whether it is enabled and applies itself to a FlippedSpriteBatch with
 * three ints.
 */
package app.core;

public abstract class SelectionRule {
	public abstract boolean isEnabled();

	public abstract void applyTo(FlippedSpriteBatch batch, int first, int second, int third);
}

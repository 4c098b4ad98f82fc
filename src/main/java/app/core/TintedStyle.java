/*
 * Describes a fixed-size layer that carries only a tint color and has no frame state. withOffset
 * derives a new tint by multiplying colors.
 */
package app.core;

public final class TintedStyle implements Layered {
	public final int width, height;
	public final ColorValue color;

	public TintedStyle(TextureAsset asset, int width, int height, ColorValue color, boolean scale) {
		this.width = width;
		this.height = height;
		// A null color becomes ColorValue.WHITE; the copy constructor below stores its color as
		// given.
		this.color = color != null ? color : ColorValue.WHITE;
	}

	public TintedStyle(TintedStyle style, ColorValue color) {
		this.width = style.width;
		this.height = style.height;
		this.color = color;
	}

	@Override
	public final int getWidth() {
		return this.width;
	}

	@Override
	public final int getHeight() {
		return this.height;
	}

	@Override
	public final Frame2 getState2() {
		return null;
	}

	@Override
	public final Layered withOffset(ColorValue offset) {
		// A null offset fails at once with a NullPointerException naming color.
		if (offset == null) {
			throw new NullPointerException("color");
		}
		ColorValue newColor = this.color.multiply(offset);
		// The same instance comes back when the multiplied color equals the current one, so
		// neutral offsets allocate nothing.
		if (newColor.equals(this.color)) {
			return this;
		}
		return new TintedStyle(this, newColor);
	}

	@Override
	public final void applyLayer(Marker index, AnimationState selector, int x, int y, int width, int height) {
	}
}

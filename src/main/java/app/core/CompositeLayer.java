/*
 * Combines several Layered objects into one: applyLayer forwards the same arguments to each member
 * in array order, and withOffset builds a new composite from each member's offset copy with the
 * same Border. Width and height come from the first member alone.
 */
package app.core;

public final class CompositeLayer implements Layered, Provider2 {
	public final Layered[] layers;
	public final Border config;

	public CompositeLayer(Layered[] layers, Border config) {
		this.layers = layers;
		this.config = config;
	}

	@Override
	public final void applyLayer(Marker marker, AnimationState selector, int i, int i5, int i3, int i4) {
		for (Layered layer : this.layers) {
			layer.applyLayer(marker, selector, i, i5, i3, i4);
		}
	}

	@Override
	public final int getWidth() {
		// Reads only the first member, so an empty array makes this and getHeight throw
		// ArrayIndexOutOfBoundsException.
		return this.layers[0].getWidth();
	}

	@Override
	public final Layered withOffset(ColorValue colorValue) {
		Layered[] layers = this.layers;
		int length = layers.length;
		Layered[] shifted = new Layered[length];
		for (int i = 0; i < length; i++) {
			shifted[i] = layers[i].withOffset(colorValue);
		}
		// The receiver is left unchanged; only the new composite holds the offset members.
		return new CompositeLayer(shifted, this.config);
	}

	@Override
	public final int getHeight() {
		return this.layers[0].getHeight();
	}

	@Override
	public final Border getState() {
		return this.config;
	}

	@Override
	public final Frame2 getState2() {
		return null;
	}
}

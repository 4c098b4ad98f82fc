/*
 * Holds four margins plus baseline, spacing and weight. Flag 1 sets them all to zero; any other
 * flag leaves Java's zero defaults.
 */
package app.core;

public final class LayoutBounds {

	public int marginLeft;

	public int marginTop;

	public int marginRight;

	public int marginBottom;

	public int baseline;

	public int spacing;

	public int weight;

	public LayoutBounds(int flags) {
		switch (flags) {
			case 1:
				this.marginLeft = 0;
				this.marginTop = 0;
				this.marginRight = 0;
				this.marginBottom = 0;
				this.baseline = 0;
				this.spacing = 0;
				this.weight = 0;
			default:
		}
	}
}

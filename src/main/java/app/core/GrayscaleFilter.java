/*
 * Replaces every pixel in the grid with a gray Color2 whose three channels equal the luma of the
 * original, and keeps its alpha.
 */
package app.core;

public abstract class GrayscaleFilter {
	public Color2[][] pixels;

	public final void toGrayscale() {
		int i = 0;
		while (i < this.pixels.length) {
			Color2[] row = this.pixels[i];
			for (int j = 0; j < row.length; j++) {
				int r = row[j].getRed();
				int g = row[j].getGreen();
				int b = row[j].argb;
				// The signed shift can give a negative alpha; the 255 mask below restores the
				// byte.
				int alpha = row[j].argb >> 24;
				// Rec. 709 luma weights
				int c = (int) (0.2126f * r + 0.7152f * g + 0.0722f * (b & 255));
				row[j] = new Color2(c, c, c, alpha & 255);
			}
			++i;
		}
	}
}

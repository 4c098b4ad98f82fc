/*
 * Immutable description of a display mode; toString gives, for example, "1920x1080, bpp: 32, hz:
 * 60".
 */
package app.core;

public class DisplayMode
{
	public final int width;
	public final int height;
	public final int refreshRate;
	public final int bitsPerPixel;

	public DisplayMode(int width, int height, int refreshRate, int bitsPerPixel)
	{
		this.width = width;
		this.height = height;
		this.refreshRate = refreshRate;
		this.bitsPerPixel = bitsPerPixel;
	}

	public final String toString() {
		return width + "x" + height + ", bpp: " + bitsPerPixel + ", hz: " + refreshRate;
	}
}

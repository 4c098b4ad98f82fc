package app.core;

/**
 * Height tables of the map's event glyphs: UO0 a height per glyph index (1326 of them), qS0 a row
 * per advance code (329) of x slope, y slope and scale. The values are not in this build, so the
 * tables stand unfilled (every height 0).
 */
public final class up1 {
    public static final float[] UO0 = new float[1326];
    public static final float[][] qS0 = new float[329][3];
}

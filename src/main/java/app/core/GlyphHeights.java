package app.core;

/**
 * Height tables of the map's event glyphs: heights holds one per glyph index (1326 of them),
 * slopes a row per advance code (329) of x slope, y slope and scale. The values are not in this
 * build, so the tables stand unfilled (every height 0).
 */
public final class GlyphHeights {
    public static final float[] heights = new float[1326];
    public static final float[][] slopes = new float[329][3];
}

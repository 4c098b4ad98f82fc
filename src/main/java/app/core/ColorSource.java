package app.core;

import com.badlogic.gdx.graphics.g2d.freetype.BitmapFontData;

/**
 * A bitmap font: its glyphs (font) and the texture regions of its pages. Styles hold one to draw
 * their text with; integer says whether glyph positions are rounded to whole pixels.
 */
public class ColorSource {
    public final BitmapFontData font;
    public final ArrayBase regions;
    public final boolean integer;

    public ColorSource(BitmapFontData font, ArrayBase regions, boolean integer) {
        this.font = font;
        this.regions = regions;
        this.integer = integer;
    }
}

package app.core;

import com.badlogic.gdx.graphics.g2d.freetype.tq1;

/**
 * A bitmap font: its glyphs (font) and the texture regions of its pages. Styles hold one to draw
 * their text with; integer says whether glyph positions are rounded to whole pixels.
 */
public class ColorSource {
    public final tq1 font;
    public final ArrayBase regions;
    public final boolean integer;

    public ColorSource(tq1 font, ArrayBase regions, boolean integer) {
        this.font = font;
        this.regions = regions;
        this.integer = integer;
    }
}

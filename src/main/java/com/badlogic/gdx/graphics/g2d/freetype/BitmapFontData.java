package com.badlogic.gdx.graphics.g2d.freetype;

import app.core.FontGlyph;
import java.util.HashMap;

/**
 * The glyphs of a font, by character.
 */
public class BitmapFontData {
    public final HashMap<Character, FontGlyph> glyphs = new HashMap<>();

    /** The glyph for c, or null when the font has none. */
    public FontGlyph getGlyph(char c) {
        return this.glyphs.get(c);
    }
}

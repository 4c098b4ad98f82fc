/*
 * Returns the base font's glyph when it has one. Otherwise it tries the font of each owner
 * colorSources entry in array order and returns the first non-null glyph, or null when none match.
 */
package app.core;

import com.badlogic.gdx.graphics.g2d.freetype.BitmapFontData;

public final class FallbackFont extends BitmapFontData {
    public final GuiFontSettings owner;

    public FallbackFont(GuiFontSettings owner) {
        this.owner = owner;
    }

    @Override
    public final FontGlyph getGlyph(char c) {
        FontGlyph glyph = super.getGlyph(c);
        if (glyph != null) {
            return glyph;
        }
        app.core.ColorSource[] sources = this.owner.colorSources;
        int i = 0;
        int length = sources.length;
        while (i < length) {
            FontGlyph fallback = sources[i].font.getGlyph(c);
            if (fallback == null) {
                i++;
            } else {
                return fallback;
            }
        }
        return null;
    }
}

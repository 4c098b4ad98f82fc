/*
 * Holds a FreeType font generator together with a mutable int index.
 */
package app.core;

public final class GlyphInfo {
   public com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator font;
   public int index;
}

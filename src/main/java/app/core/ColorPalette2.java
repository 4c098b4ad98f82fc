/*
 * Holds four libGDX Color slots. The copy constructor gives the new palette its own Color object
 * for each non-null slot, so later edits to either palette's colors stay apart, while null slots
 * stay null.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class ColorPalette2 {
   public Color primary;
   public Color secondary;
   public Color accent;
   public Color highlight;

   public ColorPalette2(ColorSource primary, Color secondary, RectPainter accent, RectPainter highlight, RectPainter tint) {
      this.primary = secondary;
   }

   public ColorPalette2(ColorPalette2 source) {
      // Throws NullPointerException when source is null, before any field is read.
      source.getClass();
      if (source.primary != null) {
         this.primary = new Color(source.primary);
      }

      if (source.secondary != null) {
         this.secondary = new Color(source.secondary);
      }

      if (source.accent != null) {
         this.accent = new Color(source.accent);
      }

      if (source.highlight != null) {
         this.highlight = new Color(source.highlight);
      }
   }

   public ColorPalette2() {
   }
}

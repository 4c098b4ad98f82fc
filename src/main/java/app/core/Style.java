/*
 * Holds fill and stroke colours together with a parent and mode, normalising the colours at
 * construction.
 */
package app.core;

public final class Style {
   public final MarkerInterface parent;
   public final int mode;
   public final ColorValue stroke;
   public final ColorValue fill;

   // White colours are stored as null; a missing stroke takes the fill colour
   public Style(MarkerInterface parent, ColorValue fill, ColorValue stroke, int mode) {
      this.mode = mode;
      ColorValue none = null;
      // Both branches of mode run the same steps, so mode is only stored.
      if(mode != 1) {
         if(stroke == null) {
            // Defaulting happens before the white test, so a null stroke with a white fill leaves
            // both fields null; a null fill stays null.
            stroke = fill;
         }

         this.parent = parent;
         ColorValue white = ColorValue.WHITE;
         this.fill = white.equals(fill) ? null : fill;
         this.stroke = !white.equals(stroke) ? stroke : none;
         return;
      }

      if(stroke == null) {
         stroke = fill;
      }

      this.parent = parent;
      ColorValue white = ColorValue.WHITE;
      this.fill = white.equals(fill) ? null : fill;
      this.stroke = !white.equals(stroke) ? stroke : none;
   }
}

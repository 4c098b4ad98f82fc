/*
 * Holds a style's tint, optional highlight and shadow colours, border slots and margin. tint is
 * always its own white Color that the constructors overwrite with set, and the copy constructor
 * duplicates every part.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class StyleHolder {
   public final Color tint;
   public Color highlight;
   public Color shadow;
   public Slots border;
   public Spacing margin;

   public StyleHolder() {
      this.tint = new Color(1.0F, 1.0F, 1.0F, 1.0F);
   }

   public StyleHolder(ColorSource colorSource, Color color, RectPainter painter, Slots border, Spacing margin) {
      this.tint = new Color(1.0F, 1.0F, 1.0F, 1.0F);
      this.tint.set(color);
      this.border = border;
      this.margin = margin;
   }

   public StyleHolder(StyleHolder other) {
      this.tint = new Color(1.0F, 1.0F, 1.0F, 1.0F);
      if (other == null) {
         throw new NullPointerException();
      } else {
         this.tint.set(other.tint);
         // highlight and shadow are copied only when present, so null stays null.
         if (other.highlight != null) {
            this.highlight = new Color(other.highlight);
         }

         if (other.shadow != null) {
            this.shadow = new Color(other.shadow);
         }

         // border and margin are duplicated through their own copy constructors rather than
         // shared.
         this.border = new Slots(other.border);
         this.margin = new Spacing(other.margin);
      }
   }
}

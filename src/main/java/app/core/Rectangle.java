/*
 * Subtypes ColoredStyle without adding state; each constructor forwards to the matching
 * ColoredStyle constructor, including the ones built from another style.
 */
package app.core;

public final class Rectangle extends ColoredStyle {
   public Rectangle() {
   }

   public Rectangle(Rectangle other) {
      super(other);
   }

   public Rectangle(ColoredStyle style) {
      super(style);
   }

   public Rectangle(RectPainter first, RectPainter second, RectPainter third, ColorSource colors) {
      super(first, second, third, colors);
   }
}

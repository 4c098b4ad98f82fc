package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * A layer that fills its whole area with one colour, as the wardrobe's colour swatches show; it
 * has no size of its own.
 */
public final class SolidColor implements Layered {
   public final Color color;

   public SolidColor(Color color) {
      this.color = color;
   }

   @Override
   public final void applyLayer(Marker marker, AnimationState selector, int x, int y, int width, int height) {
      ShapeBatch shapes = ((CanvasState) marker).shapes;
      shapes.color.set(this.color);
      // Two triangles cover the rectangle.
      shapes.fillTriangle(x, y, x + width, y, x + width, y + height);
      shapes.fillTriangle(x, y, x + width, y + height, x, y + height);
   }

   @Override
   public final int getWidth() {
      return 0;
   }

   @Override
   public final int getHeight() {
      return 0;
   }

   @Override
   public final Layered withOffset(ColorValue color) {
      // A flat fill keeps its own colour under every offset.
      return this;
   }

   @Override
   public final Frame2 getState2() {
      return null;
   }
}

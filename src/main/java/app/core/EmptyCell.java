/*
 * Placeholder Layered cell that only reports a fixed width and height: applyLayer draws nothing,
 * getState2 has no frame, and withOffset returns the same cell.
 */
package app.core;

public final class EmptyCell implements Layered {
   public final int height;
   public final int width;

   public EmptyCell(int width, int height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public final void applyLayer(Marker marker, AnimationState selector, int x, int y, int w, int h) {
   }

   @Override
   public final int getHeight() {
      return this.height;
   }

   @Override
   public final Frame2 getState2() {
      return null;
   }

   @Override
   public final int getWidth() {
      return this.width;
   }

   @Override
   public final Layered withOffset(ColorValue color) {
      return this;
   }
}

/*
 * Wraps a layer and repeats it across a target area when stretching is enabled. applyLayer counts
 * how many delegate-sized cells fit each way and hands that grid to a visitor: the delegate itself
 * when it implements TileVisitor, otherwise this object's drawTile, which calls the delegate once
 * per cell. withOffset rebuilds the wrapper around the shifted delegate, keeping the sizer and
 * both flags.
 */
package app.core;

public final class ScaledOperation implements Layered, Provider2, TileVisitor {
   public final Layered delegate;
   public final Border sizer;
   public final boolean stretchX;
   public final boolean stretchY;
   public final TileVisitor visitor;

   public ScaledOperation(Layered delegate, Border sizer, boolean stretchX, boolean stretchY) {
      this.delegate = delegate;
      this.sizer = sizer;
      this.stretchX = stretchX;
      this.stretchY = stretchY;
      if (delegate instanceof TileVisitor) {
         this.visitor = (TileVisitor) delegate;
      } else {
         this.visitor = this;
      }
   }

   @Override
   public final void applyLayer(Marker marker, AnimationState selector, int x, int y, int width, int height) {
      boolean stretchX = this.stretchX;
      Layered delegate = this.delegate;
      // Example: width 100 with a delegate 30 wide gives 3 columns; width 20 gives 0, raised to 1
      // so at least one cell is drawn.
      int columns = stretchX ? Math.max(1, width / delegate.getWidth()) : 1;
      int rows = stretchY ? Math.max(1, height / delegate.getHeight()) : 1;
      visitor.drawTile(marker, selector, x, y, width, height, columns, rows);
   }

   @Override
   public final int getWidth() {
      return delegate.getWidth();
   }

   @Override
   public final Layered withOffset(ColorValue offset) {
      Layered shifted = delegate.withOffset(offset);
      boolean stretchX = this.stretchX;
      boolean stretchY = this.stretchY;
      return new ScaledOperation(shifted, sizer, stretchX, stretchY);
   }

   @Override
   public final void drawTile(Marker marker, AnimationState selector, int x, int y, int width, int height, int columns, int rows) {
      // Splits the area into the given grid, spreading the rounding remainder over the cells
      for (; rows > 0; rows--) {
         // Dividing the remaining height by the remaining rows pushes the remainder into later
         // rows: height 10 over 3 rows gives 3, 3 and 4. Columns use column * width / columns, so
         // width 10 over 3 columns also gives 3, 3 and 4.
         int rowHeight = height / rows;
         int column = 0;
         int left = 0;
         while (column < columns) {
            column++;
            int right = column * width / columns;
            delegate.applyLayer(marker, selector, x + left, y, right - left, rowHeight);
            left = right;
         }
         y += rowHeight;
         height -= rowHeight;
      }
   }

   @Override
   public final int getHeight() {
      return delegate.getHeight();
   }

   @Override
   public final Border getState() {
      return sizer;
   }

   @Override
   public final Frame2 getState2() {
      return null;
   }
}

/*
 * Immutable width, height and depth, each set once in the constructor.
 */
package app.core;

public final class Dimensions {
   public final int width;
   public final int height;
   public final int depth;

   public Dimensions(int width, int height, int depth) {
      this.width = width;
      this.height = height;
      this.depth = depth;
   }
}

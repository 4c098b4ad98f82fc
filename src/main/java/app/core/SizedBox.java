/*
 * Box subtype whose constructors only pass two or three dimensions to Box.
 */
package app.core;

public final class SizedBox extends Box {
   public SizedBox(int width, int height) {
      super(width, height);
   }

   public SizedBox(int width, int height, int depth) {
      super(width, height, depth);
   }
}

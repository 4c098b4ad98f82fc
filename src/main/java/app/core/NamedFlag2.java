/*
 * Button that only forwards its text and coordinates to ResizableButton. DEFAULT_LEVEL is set to 0
 * in the static block.
 */
package app.core;

public final class NamedFlag2 extends ResizableButton {
   public static final int DEFAULT_LEVEL;

   static {
      DEFAULT_LEVEL = 0;
   }

   public NamedFlag2(String text, int x, int y) {
      super(text, x, y);
   }
}

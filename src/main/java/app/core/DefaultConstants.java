/*
 * Holds one public int constant, set to 0 in a static initializer.
 */
package app.core;

public final class DefaultConstants extends AbstractPanel {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }
}

/*
 * Maps Quality levels to switch indices. Only LOW is set, to 1, and a NoSuchFieldError during
 * class initialisation is caught.
 */
package app.core;

public abstract class QualitySwitchMap {
   public static final int[] ORDER_TABLE = new int[Quality.VALUES.clone().length];

   static {
      try {
         ORDER_TABLE[Quality.LOW.level] = 1;
      } catch (NoSuchFieldError e) {
      }

   }
}

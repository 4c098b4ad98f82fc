/*
 * Maps Level3 constants by index to switch case numbers (THIRD 1, FIRST 2, SECOND 3), leaving
 * other slots 0; each assignment is guarded separately, so a missing constant skips only itself.
 */
package app.core;

public abstract class FormatMapping {
   public static final int[] enumOrdinalMap = new int[(Level3.VALUES.clone()).length];

   static {
      try {
         enumOrdinalMap[Level3.THIRD.index] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         enumOrdinalMap[Level3.FIRST.index] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         enumOrdinalMap[Level3.SECOND.index] = 3;
      } catch (NoSuchFieldError ignored) {
      }

   }
}

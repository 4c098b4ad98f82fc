/*
 * Lookup table from Kind2 ordinals to the numbers 1 to 4: index 0 maps to 1, 2 to 2, 15 to 3 and 1
 * to 4, and all others stay 0. Each store sits in its own NoSuchFieldError guard.
 */
package app.core;

public abstract class EnumOrdinalMap13 {
   public static final int[] ordinalMap = new int[((Kind2[]) Kind2.values.clone()).length];

   static {
      try {
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         Kind2 kind = Kind2.CODE_2;
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         Kind2 kind = Kind2.CODE_15;
         ordinalMap[15] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         Kind2 kind = Kind2.CODE_1;
         ordinalMap[1] = 4;
      } catch (NoSuchFieldError e) {
      }
   }
}

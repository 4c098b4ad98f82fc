/*
 * Fills ordinalMap so that Kind3 ordinals 1, 0 and 2 map to case labels 1, 2 and 3; any other slot
 * stays 0. Each store has its own try, so a NoSuchFieldError skips only that one entry.
 */
package app.core;

// switch map from Kind3 ordinals to case labels
public abstract class EnumOrdinalMap8 {
   public static final int[] ordinalMap = new int[Kind3.VALUES.clone().length];

   static {
      try {
         ordinalMap[1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         Object constant = Kind3.BY_CODE;
         ordinalMap[0] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         Object constant = Kind3.BY_CODE;
         ordinalMap[2] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}

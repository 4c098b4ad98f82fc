/*
 * Lookup tables that turn enum index values into small case numbers. typeIndex gives 1 to 4 for
 * four Level3 constants and leaves 0 for every other constant.
 */
package app.core;

public abstract class EnumIndexMaps2 {
   /**
    * Sized to the number of Level3 values, so each constant's index fits.
    */
   public static final int[] typeIndex = new int[Level3.VALUES.clone().length];
   public static final int[] modeIndex;

   static {
      try {
         typeIndex[Level3.FIRST.index] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeIndex[Level3.SECOND.index] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeIndex[Level3.FOURTH.index] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeIndex[Level3.FIFTH.index] = 4;
      } catch (NoSuchFieldError e) {
      }

      // modeIndex sets the fixed slots 1, 2 and 3 to their own numbers. Slot 0 and any higher
      // slots stay 0.
      modeIndex = new int[ViewMode.VALUES.clone().length];

      try {
         modeIndex[1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ViewMode mode = ViewMode.CURRENT;
         modeIndex[2] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ViewMode mode = ViewMode.CURRENT;
         modeIndex[3] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}

/*
 * Fills a table once at class load, giving ACTIVE through BACK_ITEM the case numbers 1 to 9 in
 * that order, for use by switches over Flags.
 */
package app.core;

// Maps each flag's index to a switch case number.
public abstract class FlagsSwitchMap {
   public static final int[] enumIndexMap;

   static {
      // The table is sized from Flags.VALUES so every ordinal has a slot; any flag not assigned
      // below keeps 0.
      enumIndexMap = new int[((Flags[]) Flags.VALUES.clone()).length];

      // Each assignment has its own try, so a NoSuchFieldError for one constant skips only that
      // entry and the others still fill in.
      try {
         enumIndexMap[Flags.ACTIVE.ordinal] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         enumIndexMap[Flags.PLAIN.ordinal] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         enumIndexMap[Flags.BORDERED.ordinal] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         enumIndexMap[Flags.IDLE.ordinal] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         enumIndexMap[Flags.BOLD.ordinal] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         enumIndexMap[Flags.HIDDEN.ordinal] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         enumIndexMap[Flags.LEFT.ordinal] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         enumIndexMap[Flags.RIGHT.ordinal] = 8;
      } catch (NoSuchFieldError e) {
      }

      try {
         enumIndexMap[Flags.BACK_ITEM.ordinal] = 9;
      } catch (NoSuchFieldError e) {
      }

   }
}

/*
 * The table is sized by SeasonalEvent.VALUES and filled once in the static initializer. It is
 * keyed by each constant's index field instead of its ordinal.
 */
package app.core;

// Switch map from SeasonalEvent indices to case labels.
public abstract class SeasonalEventSwitchMap {
   public static final int[] enumOrdinals = new int[SeasonalEvent.VALUES.length];

   static {
      try {
         // Labels follow the order of these assignments, XMAS 1 through CNY_2 7, so the slot for
         // HALLOWEEN_3 holds 3. Slots left unassigned or skipped by NoSuchFieldError stay 0.
         enumOrdinals[SeasonalEvent.XMAS.index] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         enumOrdinals[SeasonalEvent.HALLOWEEN.index] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         enumOrdinals[SeasonalEvent.HALLOWEEN_3.index] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         enumOrdinals[SeasonalEvent.CNY.index] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         enumOrdinals[SeasonalEvent.XMAS_2.index] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         enumOrdinals[SeasonalEvent.HALLOWEEN_2.index] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         enumOrdinals[SeasonalEvent.CNY_2.index] = 7;
      } catch (NoSuchFieldError e) {
      }

   }
}

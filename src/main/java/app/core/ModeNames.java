/*
 * Holds optional name arrays; nameFor returns values[0] for style ordinal 4, values[1] for ordinal
 * 5, and null for any other ordinal or when values is null.
 */
package app.core;

public final class ModeNames {
   public static final ModeNames EMPTY;
   public static final String[] DEFAULT_KEYS;
   public final String[] values;
   public final String[] altValues;

   static {
      // EMPTY has both arrays null, so its nameFor always returns null.
      EMPTY = new ModeNames((String[])null, (String[])null);
      DEFAULT_KEYS = new String[]{"ss", "sd"};
   }

   public ModeNames(String[] values, String[] altValues) {
      this.values = values;
      this.altValues = altValues;
   }

   public final String nameFor(TimeNameStyle style) {
      String[] values = this.values;
      if (values == null) {
         return null;
      } else {
         int ordinal = style.ordinal();
         // For example, ordinal 5 reads values[1], so a values array with fewer than two elements
         // throws ArrayIndexOutOfBoundsException for it.
         if (ordinal != 4) {
            if (ordinal != 5) {
               return null;
            } else {
               return values[1];
            }
         } else {
            return values[0];
         }
      }
   }
}

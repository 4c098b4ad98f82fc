/*
 * Maps each KeyboardType ordinal to a switch case number: NumberPad is 1 through URI at 5, and
 * every other constant stays 0.
 */
package app.core;

// Switch table over the ordinals of KeyboardType.
public abstract class KeyboardTypeMapping {
   public static final int[] $SwitchMap$app$core$KeyboardType = new int[KeyboardType.values().length];

   static {
      // Each entry sits in its own try, so a constant missing at run time raises NoSuchFieldError
      // and skips only that entry.
      try {
         $SwitchMap$app$core$KeyboardType[KeyboardType.NumberPad.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$KeyboardType[KeyboardType.PhonePad.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$KeyboardType[KeyboardType.Email.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$KeyboardType[KeyboardType.Password.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$KeyboardType[KeyboardType.URI.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
   }
}

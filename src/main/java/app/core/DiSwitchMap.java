/*
 * Maps Mode ordinals 2, 3 and 4 to case numbers 1, 2 and 3, and leaves every other ordinal at
 * zero.
 */
package app.core;

public abstract class DiSwitchMap {
   public static final int[] $SwitchMap$app$core$Mode = new int[Mode.values().length];

   static {
      try {
         $SwitchMap$app$core$Mode[2] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$core$Mode[3] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$core$Mode[4] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}

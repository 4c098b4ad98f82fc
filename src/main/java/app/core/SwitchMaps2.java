/*
 * ItemKind ordinals 0, 2, 3 and 4 map to cases 1 to 4, and ActionKind ordinals 9 and 6 to cases 1
 * and 2; other slots stay 0. Each store sits in its own try, so a NoSuchFieldError skips only that
 * entry.
 */
package app.core;

// Ordinal-to-case tables used by switches over ItemKind and ActionKind.
public abstract class SwitchMaps2 {
   public static final int[] itemKindOrdinals = new int[((ItemKind[]) ItemKind.VALUES.clone()).length];
   public static final int[] actionKindOrdinals;

   static {
      try {
         itemKindOrdinals[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         itemKindOrdinals[2] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         itemKindOrdinals[3] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         itemKindOrdinals[4] = 4;
      } catch (NoSuchFieldError e) {}
      actionKindOrdinals = new int[ActionKind.values().length];
      try {
         ActionKind kind = ActionKind.DEFAULT;
         actionKindOrdinals[9] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ActionKind kind = ActionKind.DEFAULT;
         actionKindOrdinals[6] = 2;
      } catch (NoSuchFieldError e) {}
   }
}

package app.core;

/** Switch table for ModeKind values. */
public abstract class ModeKindSwitchMap {
   /**
    * Indexes 2, 3 and 4 map to 1, 2 and 3, and every other slot stays 0. Each catch ignores a
    * NoSuchFieldError.
    */
   public static final int[] $SwitchMap$app$core$ModeKind = new int[ModeKind.VALUES.length];

   static {
      try {
         $SwitchMap$app$core$ModeKind[2] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$core$ModeKind[3] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$core$ModeKind[4] = 3;
      } catch (NoSuchFieldError e) {}
   }
}

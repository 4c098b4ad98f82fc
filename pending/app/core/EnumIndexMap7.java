package app.core;

public abstract class EnumIndexMap7 {
   /**
    * Sized by LevelKind.values(). Each NoSuchFieldError is swallowed, so the slot for a missing
    * constant stays 0.
    */
   public static final int[] ordinalMap = new int[LevelKind.values().length];

   static {
      try {
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         LevelKind kind = LevelKind.BASE;
         ordinalMap[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         LevelKind kind = LevelKind.BASE;
         ordinalMap[2] = 3;
      } catch (NoSuchFieldError e) {
      }

   }
}

package app.core;

public abstract class EnumIndexMap7 {
   /**
    * Sized by Tier2.ALL. Each NoSuchFieldError is swallowed, so the slot for a missing
    * constant stays 0.
    */
   public static final int[] ordinalMap = new int[Tier2.ALL.length];

   static {
      try {
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         Tier2 kind = Tier2.TIER_1;
         ordinalMap[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         Tier2 kind = Tier2.ALL[2];
         ordinalMap[2] = 3;
      } catch (NoSuchFieldError e) {
      }

   }
}

package app.core;

public abstract class OrdinalMap4 {

   /**
    * Sized by CommandType.VALUES, so every index has a slot. Unmapped slots stay 0.
    */
   public static final int[] switchMap = new int[CommandType.VALUES.clone().length];


   static {
      // Each lookup is guarded alone, so a missing constant leaves the other entries set.
      try {
         switchMap[CommandType._ONE.index] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         switchMap[CommandType._FOUR.index] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         switchMap[CommandType._FIVE.index] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         switchMap[CommandType._SIX.index] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         switchMap[CommandType._THREE.index] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         switchMap[CommandType._ZERO.index] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         switchMap[CommandType._TWO.index] = 7;
      } catch (NoSuchFieldError e) {
      }

   }
}

/*
 * Fills a static table at class load that turns a CommandType's value into a case number from 1 to
 * 7. For example, THREE's slot gets 5 and ZERO's slot gets 6.
 */
package app.core;

public abstract class IconModeSwitchMap {

   /**
    * Sized by CommandType.ALL, so every index has a slot. Unmapped slots stay 0.
    */
   public static final int[] ordinalMap = new int[CommandType.ALL.clone().length];


   static {
      // Each store has its own try, so a NoSuchFieldError for one constant skips only that slot
      // and the later slots are still filled.
      try {
         ordinalMap[CommandType.ONE.value] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[CommandType.FOUR.value] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[CommandType.FIVE.value] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[CommandType.SIX.value] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[CommandType.THREE.value] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[CommandType.ZERO.value] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[CommandType.TWO.value] = 7;
      } catch (NoSuchFieldError e) {
      }

   }
}

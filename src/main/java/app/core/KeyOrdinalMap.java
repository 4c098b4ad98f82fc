/*
 * Builds an ordinal lookup where slot 0 holds 1, slot 6 holds 2, and every other slot stays 0.
 */
package app.core;

public abstract class KeyOrdinalMap {

   public static final int[] keyMap = new int[ProtocolOpcode.VALUES.length];

   static {
      try {
         keyMap[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         // slot 6 is the ordinal of ALPHA
         ProtocolOpcode alpha = ProtocolOpcode.ALPHA;
         keyMap[6] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}

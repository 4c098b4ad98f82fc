/*
 * A table sized to the OrdinalKind count, with fixed indices 1 and 2 holding cases 1 and 2; all
 * other slots stay 0.
 */
package app.core;

// Switch table over the ordinals of OrdinalKind.
public abstract class OrdinalMapping {
   public static final int[] switchMap = new int[((OrdinalKind[]) OrdinalKind.VALUES.clone()).length];

   static {
      try {
         switchMap[1] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         switchMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}

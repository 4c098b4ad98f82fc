/*
 * Four constants; their declared order fixes each one's ordinal.
 */
package app.core;

public enum WrapMode {
   SCALE,
   CLAMP,
   REPEAT,
   MIRROR;

   private WrapMode() {
   }
}

/*
 * Enum with three states; its explicit constructor does nothing beyond the default.
 */
package app.core;

public enum DstState {
   UNKNOWN,
   STANDARD,
   DAYLIGHT;

   DstState() {
   }
}

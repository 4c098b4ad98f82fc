/*
 * The four sides of a box, with ordinals 0 to 3 in the order listed.
 */
package app.core;

public enum Side {
   TOP,
   LEFT,
   BOTTOM,
   RIGHT;

   private Side() {
   }
}

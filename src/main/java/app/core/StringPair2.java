/*
 * Immutable pair of two strings, both set once at construction.
 */
package app.core;

public final class StringPair2 {

   public final String left;
   public final String right;


   public StringPair2(String left, String right) {
      this.left = left;
      this.right = right;
   }
}

/*
 * Helpers for natural-order comparison: a digit test limited to ASCII '0' to '9', and a splitter
 * that returns the longest run of digits or of non-digits starting at a position.
 */
package app.core;

import java.util.Comparator;

public abstract class NaturalOrderComparator implements Comparator {
   public static boolean isDigit(char ch) {
      return ch >= 48 && ch <= 57;
   }

   /** Returns the run of digits, or of non-digits, that begins at start. */
   public static String splitChunk(int strLength, int start, String str) {
      // start must be a valid index. The first char is always taken, and its class decides which
      // run to follow. Example: "ab12c" from 2 with length 5 gives "12", stopping at 'c'.
      StringBuilder builder = new StringBuilder();
      char c = str.charAt(start);
      builder.append(c);
      int i = start + 1;
      if (isDigit(c)) {
         while (i < strLength) {
            c = str.charAt(i);
            if (!isDigit(c)) {
               break;
            }

            builder.append(c);
            ++i;
         }
      } else {
         while (i < strLength) {
            c = str.charAt(i);
            if (isDigit(c)) {
               break;
            }

            builder.append(c);
            ++i;
         }
      }

      return builder.toString();
   }
}

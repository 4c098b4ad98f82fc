/*
 * Labels a positive int with the symbol string using bijective base-n numbering, where n is the
 * number of symbols and there is no zero digit. Instances without symbols, and any value below 1,
 * fall back to plain decimal.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public class Alphabet {
   /**
    * Has null symbols, so it always yields Integer.toString.
    */
   public static final Alphabet DECIMAL = new Alphabet();
   public final String symbols;

   public Alphabet() {
      this.symbols = null;
   }

   // bijective base-n numbering over the symbols; plain decimal without symbols
   public String toAlphabetString(int value) {
      String digits;
      if(value >= 1 && this.symbols != null) {
         digits = this.symbols;
         ConcurrentHashMap cache = TextWrapUtils.widthCache;
         if(value < 1) {
            throw new IllegalArgumentException("value");
         } else {
            char[] buffer = new char[16];

            int start;
            int digitIndex;
            // Each pass subtracts one before taking the remainder, which removes the zero digit.
            // With symbols "AB", 3 gives index 0 and leaves 1, then index 0 and leaves 0, so the
            // result is "AA"; 2 gives "B".
            for(start = buffer.length; value > 0; value /= digits.length()) {
               --start;
               --value;
               digitIndex = value % digits.length();
               buffer[start] = digits.charAt(digitIndex);
            }

            digits = new String(buffer, start, buffer.length - start);
            return digits;
         }
      } else {
         digits = Integer.toString(value);
         return digits;
      }
   }

   public Alphabet(String symbols) {
      this.symbols = symbols;
   }
}

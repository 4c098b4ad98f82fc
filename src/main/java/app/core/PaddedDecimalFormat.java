/*
 * Formats whole numbers with its own set of ten digit characters. formatLong writes a long's
 * digits right to left into a reusable 20-char buffer, pads them with the zero digit up to
 * minDigits and keeps at most maxDigits of the lowest digits. parse reads digits and an optional
 * leading minus sign back into a Long. Decimal, double and big-number formatting throw
 * UnsupportedOperationException. The buffer is transient, so readObject, copy and clone each
 * allocate a fresh one.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Arrays;

public final class PaddedDecimalFormat extends BaseNumberFormat {
   private static final long serialVersionUID = -6315692826916346953L;
   public static final FormatCache DEFAULT_FORMAT = new FormatCache();
   public boolean integerOnly;
   public int maxDigits;
   public int minDigits;
   public char minusSign;
   public char zeroDigit;
   public char[] digits;
   public transient char[] buffer;

   /**
    * After default deserialization, rebuilds the digit table from zeroDigit as ten consecutive
    * characters when none was stored. It also allocates the scratch buffer; 20 chars hold any
    * long's 19 digits.
    */
   private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
      stream.defaultReadObject();
      if (this.digits == null) {
         this.zeroDigit = this.zeroDigit;
         if (this.digits == null) {
            this.digits = new char[10];
         }

         this.digits[0] = this.zeroDigit;

         for(int i = 1; i < 10; ++i) {
            this.digits[i] = (char)(this.zeroDigit + i);
         }
      }

      this.buffer = new char[20];
   }

   @Override
   public final StringBuffer formatBigDecimal(BigDecimal number, StringBuffer target, FieldPosition position) {
      throw new UnsupportedOperationException("StringBuffer format(BigDecimal, StringBuffer, FieldPosition) is not implemented");
   }

   @Override
   public final void setMinDigits(int minDigits) {
      this.minDigits = minDigits;
   }

   @Override
   public final void setMaxDigits(int maxDigits) {
      this.maxDigits = maxDigits;
   }

   @Override
   public final BaseNumberFormat copy() {
      PaddedDecimalFormat cloned = (PaddedDecimalFormat)super.copy();
      // Copies the digit table and allocates a new buffer, so the copy shares neither array with
      // this instance.
      cloned.digits = (char[])this.digits.clone();
      cloned.buffer = new char[20];
      return cloned;
   }

   @Override
   public final Object clone() {
      // Does the same as copy, also starting from super.copy.
      PaddedDecimalFormat cloned = (PaddedDecimalFormat)super.copy();
      cloned.digits = (char[])this.digits.clone();
      cloned.buffer = new char[20];
      return cloned;
   }

   @Override
   public final Number parse(String text, ParsePosition position) {
      boolean hasDigits = false;
      boolean negative = false;
      long number = 0L;
      int start = position.getIndex();

      int offset;
      for(offset = 0; start + offset < text.length(); ++offset) {
         char ch = text.charAt(start + offset);
         int digit;
         // A minus sign counts only at the first position; anywhere else it is not a digit and
         // ends parsing.
         if (offset != 0 || ch != this.minusSign) {
            // A digit is resolved three ways in turn: by offset from the zero digit, by
            // CharDigits.digitValue, then by searching the digit table, which leaves digit at 10
            // when nothing matches.
            digit = ch - this.digits[0];
            if (digit < 0 || 9 < digit) {
               digit = CharDigits.digitValue(ch);
            }

            if (digit < 0 || 9 < digit) {
               for(digit = 0; digit < 10; ++digit) {
                  if (ch == this.digits[digit]) {
                     break;
                  }
               }
            }

            if (!(digit < 0) && digit <= 9) {
               // Stops before the next multiply by ten could overflow a long, leaving the
               // remaining characters unread.
               if (number >= 922337203685477579L) {
                  break;
               }

               number = number * 10L + (long)digit;
               hasDigits = true;
               continue;
            }
            break;
         }

         // With integerOnly set, a leading minus sign ends parsing, so no digits are read and
         // parse returns null.
         if (this.integerOnly) {
            break;
         }

         negative = true;
      }

      Long value = null;
      // Only a successful parse moves the position; on failure the index stays put and null is
      // returned. For "-42x" at index 0 the result is -42 and the index becomes 3.
      if (hasDigits) {
         value = Long.valueOf(negative ? number * -1L : number);
         position.setIndex(start + offset);
      }

      return value;
   }

   @Override
   public final boolean equals(Object other) {
      // Compares the base state first, then the max and min digit counts, minus sign, integerOnly
      // and digit table.
      boolean equal = true;
      equal &= other != null;
      equal = equal && super.equals(other);
      equal &= other instanceof PaddedDecimalFormat;
      if (!equal) {
         return false;
      } else {
         PaddedDecimalFormat that = (PaddedDecimalFormat)other;
         equal &= this.maxDigits == that.maxDigits;
         equal &= this.minDigits == that.minDigits;
         equal &= this.minusSign == that.minusSign;
         equal &= this.integerOnly == that.integerOnly;
         equal &= Arrays.equals(this.digits, that.digits);
         return equal;
      }
   }

   @Override
   public final StringBuffer formatDecimalValue(DecimalValue number, StringBuffer target, FieldPosition position) {
      throw new UnsupportedOperationException("StringBuffer format(BigDecimal, StringBuffer, FieldPosition) is not implemented");
   }

   @Override
   public final int hashCode() {
      return super.hashCode();
   }

   @Override
   public final StringBuffer formatLong(long number, StringBuffer target, FieldPosition position) {
      // The sign goes straight into target ahead of the digits and is not counted in the field
      // position.
      if (number < 0L) {
         target.append(this.minusSign);
         number = -number;
      }

      long remaining = number;
      int value;
      int length = this.buffer.length;
      // Digits fill the buffer downward from index end-1, where end is the smaller of the buffer
      // length and maxDigits.
      int end = length < this.maxDigits ? length : this.maxDigits;
      int pos = end - 1;

      while(true) {
         // Math.abs keeps each digit non-negative for Long.MIN_VALUE, whose negation is still
         // negative.
         this.buffer[pos] = this.digits[(int)Math.abs(remaining % 10L)];
         remaining /= 10L;
         // Reaching position 0 drops any higher digits, so 12345 with maxDigits 3 yields "345".
         if (pos == 0 || remaining == 0L) {
            // Pads with the zero digit up to minDigits: 7 with minDigits 3 and maxDigits 5 writes
            // 7 at index 4 and then two zeros, giving "007".
            for(value = this.minDigits - (end - pos); value > 0; --value) {
               this.buffer[--pos] = this.digits[0];
            }

            value = end - pos;
            target.append(this.buffer, pos, value);
            // The span starts at 0 and covers the digit count for field 0; for any other field it
            // is empty, and it is measured from the first digit rather than from the start of
            // target.
            position.setBeginIndex(0);
            if (position.getField() == 0) {
               position.setEndIndex(value);
            } else {
               position.setEndIndex(0);
            }

            return target;
         }

         --pos;
      }
   }

   @Override
   public final StringBuffer formatDouble(double number, StringBuffer target, FieldPosition position) {
      throw new UnsupportedOperationException("StringBuffer format(double, StringBuffer, FieldPosition) is not implemented");
   }

   @Override
   public final StringBuffer formatBigInteger(BigInteger number, StringBuffer target, FieldPosition position) {
      throw new UnsupportedOperationException("StringBuffer format(BigInteger, StringBuffer, FieldPosition) is not implemented");
   }
}

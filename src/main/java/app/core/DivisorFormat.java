/*
 * Implements the '>' substitution of a number rule, which works on the value modulo a divisor that
 * NumberRule.power computes from the rule's radix and exponent. When the description is exactly
 * ">>>", formatting and parsing go straight to the supplied NumberRule with that remainder. Any
 * other description leaves innerFormat null, and the inherited RuleSubstitution behaviour is used.
 * The constructor and setDivisor both reject a zero divisor.
 */
package app.core;

import java.text.ParsePosition;

public final class DivisorFormat extends RuleSubstitution {
   public long divisor;
   public final NumberRule innerFormat;

   public DivisorFormat(int position, NumberRule rule, NumberRule ruleToUse, NumberRuleSet ruleSet, String description) {
      super(position, ruleSet, description);
      // A zero result is refused below, because every remainder and rounding step divides by this
      // value.
      this.divisor = NumberRule.power(rule.radix, rule.exponent);
      if(this.divisor != 0L) {
         if(description.equals(">>>")) {
            this.innerFormat = ruleToUse;
         } else {
            this.innerFormat = null;
         }

      } else {
         // The exception message carries the rejected divisor and the description cut at position
         // into a head and a tail.
         long badDivisor = this.divisor;
         String head = description.substring(0, position);
         String tail = description.substring(position);
         String message = DuelUtils.appendPair(new StringBuilder("Substitution with bad divisor (").append(badDivisor).append(") ").append(head), " | ", tail);
         throw new IllegalStateException(message);
      }
   }

   @Override
   public final void setDivisor(int radix, short exponent) {
      this.divisor = NumberRule.power(radix, exponent);
      if(this.divisor == 0L) {
         throw new IllegalStateException("Substitution with bad divisor");
      }
   }

   @Override
   public final double roundingAdjust(double value, double base) {
      // Lowers base to a multiple of the divisor and adds value. For example, divisor 100, base
      // 1234 and value 56 give 1234 - 34 + 56 = 1256.
      return base - base % (double)this.divisor + value;
   }

   @Override
   public final double remainder(double value) {
      return value % (double)this.divisor;
   }

   @Override
   public final void formatLong(long value, StringBuilder output, int position, int recursionCount) {
      if(this.innerFormat == null) {
         super.formatLong(value, output, position, recursionCount);
      } else {
         // Only the remainder is formatted, at position shifted by offset. For example, value 1234
         // with divisor 100 passes 34.
         this.innerFormat.formatLongValue(value % this.divisor, output, position + this.offset, recursionCount);
      }

   }

   @Override
   public final Number parseValue(String text, ParsePosition parsePosition, double baseValue, double upperBound, int flags, int recursionCount) {
      Number result;
      if(this.innerFormat == null) {
         result = super.parseValue(text, parsePosition, baseValue, upperBound, flags, recursionCount);
      } else {
         Number parsed = this.innerFormat.parse(text, parsePosition, false, upperBound, flags, recursionCount);
         // An index still at 0 after the inner parse is taken as nothing consumed, so that result
         // is returned without rounding adjustment.
         if(parsePosition.getIndex() == 0) {
            result = parsed;
         } else {
            double adjusted = this.roundingAdjust(parsed.doubleValue(), baseValue);
            // Whole results come back as Long and fractional ones as Double. For example, 1256.0
            // becomes Long 1256, while 1256.5 stays a Double.
            long whole = (long)adjusted;
            if(adjusted == (double)whole) {
               result = Long.valueOf(whole);
            } else {
               result = adjusted;
            }
         }
      }

      return result;
   }

   @Override
   public final char getSymbol() {
      return '>';
   }

   @Override
   public final long remainderLong(long value) {
      // Java's sign rule applies to a negative value, so -7 with divisor 5 gives -2.
      return value % this.divisor;
   }

   @Override
   public final double getDivisor(double value) {
      return (double)this.divisor;
   }

   @Override
   public final void formatDouble(double value, StringBuilder output, int position, int recursionCount) {
      if(this.innerFormat == null) {
         super.formatDouble(value, output, position, recursionCount);
      } else {
         this.innerFormat.formatDoubleValue(value % (double)this.divisor, output, position + this.offset, recursionCount);
      }

   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(super.equals(other)) {
         long ownDivisor = this.divisor;
         // The objects are equal only when the inherited comparison passes and both divisors
         // match.
         long otherDivisor = ((DivisorFormat)other).divisor;
         if(ownDivisor == otherDivisor) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }
}

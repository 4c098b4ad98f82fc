/*
 * A number-rule substitution that scales by a stored divisor. add multiplies by the divisor,
 * scaleRound and scaleLong divide by it, and getScale returns it. setDivisor derives the divisor
 * from NumberRule.power and rejects zero, so it has to run before any division.
 */
package app.core;

public final class DivisionSubstitution extends RuleSubstitution {
   public long divisor;
   public NumberRule context;

   public DivisionSubstitution(int pos, NumberRuleSet rule, String description) {
      super(pos, rule, description);
   }

   @Override
   public double add(double value, double dummy) {
      // Multiplies back by the divisor and ignores the second argument: with divisor 100, 2.5
      // gives 250.
      return value * (double)this.divisor;
   }

   @Override
   public double scaleRound(double result) {
      // Divides exactly only when there is no rule set, neither substitution is a
      // DivisorFormat, and owner.kind is not 3. Otherwise the result is floored. Example
      // with divisor 100: 250 gives 2.5 or 2.0.
      if (this.ruleSet == null) {
         NumberRule context = this.context;
         if (!(context.firstSubstitution instanceof DivisorFormat)
               && !(context.secondSubstitution instanceof DivisorFormat)
               && context.owner.kind != 3) {
            return result / (double)this.divisor;
         }
      }
      return Math.floor(result / (double)this.divisor);
   }

   @Override
   public long scaleLong(long value) {
      // value / divisor is long division, which truncates toward zero before floor sees it: with
      // divisor 100, 250 gives 2 and -250 gives -2.
      return (long)Math.floor(value / this.divisor);
   }

   @Override
   public double getScale(double value) {
      return (double)this.divisor;
   }

   @Override
   public char getSymbol() {
      return '<';
   }

   @Override
   public boolean equals(Object other) {
      if (!super.equals(other)) {
         return false;
      } else {
         DivisionSubstitution that = (DivisionSubstitution)other;
         return this.divisor == that.divisor;
      }
   }

   @Override
   public void setDivisor(int type, short value) {
      this.divisor = NumberRule.power(type, value);
      // A zero divisor would make scaleLong throw ArithmeticException and make scaleRound return
      // infinity or NaN.
      if (this.divisor == 0L) {
         throw new IllegalStateException("Substitution with divisor 0");
      }
   }
}

package app.core;

public final class DivisionSubstitution extends SubstitutionBase {
   public long divisor;
   public FormatContext context;

   public DivisionSubstitution(int pos, RuleType rule, String description) {
      super(pos, rule, description);
   }

   @Override
   public double scaleUp(double value, double dummy) {
      return value * (double)this.divisor;
   }

   @Override
   public double scaleDown(double result) {
      // Divides exactly only when there is no fallback, neither substitution is a
      // RemainderSubstitution, and owner.kind is not 3. Otherwise the result is floored. Example
      // with divisor 100: 250 gives 2.5 or 2.0.
      if (this.fallback == null) {
         FormatContext context = this.context;
         if (!(context.firstSubstitution instanceof RemainderSubstitution)
               && !(context.secondSubstitution instanceof RemainderSubstitution)
               && context.owner.kind != 3) {
            return result / (double)this.divisor;
         }
      }
      return Math.floor(result / (double)this.divisor);
   }

   @Override
   public long scaleDownLong(long value) {
      return (long)Math.floor(value / this.divisor);
   }

   @Override
   public double getScale(double value) {
      return (double)this.divisor;
   }

   @Override
   public char getSymbol() {
      // '<' is the symbol this substitution type reports.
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
   public void setValue(int type, short value) {
      // A zero divisor is rejected here, so an accepted value never makes scaleDown divide by
      // zero.
      this.divisor = FormatContext.parseDivisor(type, value);
      if (this.divisor == 0L) {
         throw new IllegalStateException("Substitution with divisor 0");
      }
   }
}

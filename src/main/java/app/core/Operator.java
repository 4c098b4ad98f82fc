/*
 * Rule substitution whose behaviour is picked by mode across five operations. Mode 0 negates in
 * apply, takes absolute values in applyUnary and applyLong, and shows '>'. Mode 1 adds in apply,
 * floors in applyUnary and shows '<'. Any other mode passes values through and shows '='. Modes 0
 * and 1 both report Double.MAX_VALUE as their limit.
 */
package app.core;

public final class Operator extends RuleSubstitution {
   public final int mode;

   public Operator(int precedence, NumberRuleSet location, String start) {
      super(precedence, location, start);
      // The three-argument form always uses mode 2, so every switch takes its default branch. It
      // also rejects a start of "==".
      this.mode = 2;
      if (start.equals("==")) {
         throw new IllegalArgumentException("== is not a legal token");
      }
   }

   @Override
   public final double apply(double a, double b) {
      double value;
      switch(this.mode) {
      case 0:
         // Mode 0 ignores b, so apply(3, 5) gives -3. Mode 1 gives 8, and mode 2 gives 3.
         value = -a;
         break;
      case 1:
         value = a + b;
         break;
      default:
         value = a;
      }

      return value;
   }

   @Override
   public final double applyUnary(double value) {
      double result;
      switch(this.mode) {
      case 0:
         result = Math.abs(value);
         break;
      case 1:
         result = Math.floor(value);
         break;
      default:
         result = value;
      }

      return result;
   }

   @Override
   public final char symbol() {
      char symbol;
      switch(this.mode) {
      case 0:
         // These are the ASCII codes for '>', '<' and '='.
         symbol = 62;
         break;
      case 1:
         symbol = 60;
         break;
      default:
         symbol = 61;
      }

      return (char)symbol;
   }

   @Override
   public final long applyLong(long value) {
      long result;
      switch(this.mode) {
      case 0:
         // Mode 1 has no case here, so unlike applyUnary it returns long values unchanged.
         result = Math.abs(value);
         break;
      default:
         result = value;
      }

      return result;
   }

   @Override
   public final double limit(double value) {
      double result;
      switch(this.mode) {
      case 0:
      case 1:
         result = Double.MAX_VALUE;
         break;
      default:
         result = value;
      }

      return result;
   }

   /**
    * Takes the mode directly and skips the "==" check made by the other constructor.
    */
   public Operator(int precedence, NumberRuleSet location, String start, int mode) {
      super(precedence, location, start);
      this.mode = mode;
   }
}

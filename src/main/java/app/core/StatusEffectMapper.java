/*
 * Function that wraps a Short amount into a ThresholdCondition for the stored battler, choosing
 * the condition type by kind: 0 gives 5, 1 gives 6, 2 gives 17 and any other kind gives 18.
 */
package app.core;


import java.util.function.Function;

public final class StatusEffectMapper implements Function {
   public final int kind;
   public final Callback5 battler;

   public StatusEffectMapper(Callback5 battler, int kind) {
      this.kind = kind;
      this.battler = battler;
   }

   /**
    * Returns a function that runs this mapping first and then the given one.
    */
   public final Function andThen(Function function) {
      return Function.super.andThen(function);
   }

   @Override
   public final Object apply(Object o) {

      switch (this.kind) {
         case 0: {
            // The input must be a Short; any other type fails the cast with a ClassCastException.
            Short amount = (Short) o;
            return new ThresholdCondition((byte) 5, this.battler, amount);
         }
         case 1: {
            Short amount = (Short) o;
            return new ThresholdCondition((byte) 6, this.battler, amount);
         }
         case 2: {
            Short amount = (Short) o;
            return new ThresholdCondition((byte) 17, this.battler, amount);
         }
         default: {
            Short amount = (Short) o;
            return new ThresholdCondition((byte) 18, this.battler, amount);
         }
      }

   }

   /**
    * Returns a function that runs the given one first and then feeds its result into this mapping.
    */
   public final Function compose(Function function) {
      return Function.super.compose(function);
   }
}

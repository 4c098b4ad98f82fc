/*
 * Matches a minus sign while parsing a number: consuming it sets bit 1 of the parse flags and
 * records the input position. A non-negated matcher is excluded once the state reports a masked
 * flag.
 */
package app.core;

public final class MinusSignMatcher extends AffixToken {
   public static final MinusSignMatcher DEFAULT;
   public static final MinusSignMatcher STRICT;
   public final boolean negated;

   static {
      // DEFAULT is non-negated and STRICT is negated. The String constructor reads DEFAULT's
      // terminator, so it needs DEFAULT to exist first.
      DEFAULT = new MinusSignMatcher(false);
      STRICT = new MinusSignMatcher(true);
   }

   public MinusSignMatcher(boolean negated) {
      super(IgnorablesSets.MINUS_SIGN);
      this.negated = negated;
   }

   public MinusSignMatcher(String symbol, boolean negated) {
      super(symbol, DEFAULT.terminator);
      this.negated = negated;
   }

   @Override
   public final void consume(Input input, ParsedNumber state) {
      state.flags |= 1;
      state.position = input.position;
   }

   @Override
   public final boolean isExcluded(ParsedNumber state) {
      boolean excluded;
      if (!this.negated && state.hasMaskedFlag()) {
         excluded = true;
      } else {
         excluded = false;
      }

      return excluded;
   }

   @Override
   public final String toString() {
      return "<MinusSignMatcher>";
   }
}

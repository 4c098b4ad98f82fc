/*
 * Matches the literal "NaN" while parsing a number, marking the parse state with bit 64 and
 * recording where the match ended.
 */
package app.core;

public final class NanMatcher extends AffixToken {
   public static final NanMatcher NAN = new NanMatcher("NaN");

   public NanMatcher(String name) {
      super(name, CharClass.EMPTY);
   }

   @Override
   public final void consume(Input input, ParsedNumber state) {
      state.flags |= 64;
      state.position = input.position;
   }

   @Override
   public final boolean isExcluded(ParsedNumber state) {
      // The token is skipped whenever the state already has a masked flag set.
      return state.hasMaskedFlag();
   }

   @Override
   public final String toString() {
      return "<NanMatcher>";
   }
}

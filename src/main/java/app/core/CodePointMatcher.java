/*
 * Matches one fixed code point at the current input position, with or without case according to
 * the input's flag. offer only peeks at the input. offerTo also consumes a matching code point and
 * updates the parse state.
 */
package app.core;

public final class CodePointMatcher implements NumberParseMatcher {
   public final int codePoint;

   public CodePointMatcher(int codePoint) {
      this.codePoint = codePoint;
   }

   @Override
   public final boolean offer(Input input) {
      int current = input.peekCodePoint();
      int expected = this.codePoint;
      boolean ignoreCase = input.ignoreCase;
      return Input.matchesCodePoint(current, expected, ignoreCase);
   }

   // On a match the code point is consumed and the state records the new input position.
   @Override
   public final boolean offerTo(Input input, ParsedNumber state) {
      int current = input.peekCodePoint();
      int expected = this.codePoint;
      boolean ignoreCase = input.ignoreCase;
      if (Input.matchesCodePoint(current, expected, ignoreCase)) {
         input.consume();
         state.position = input.position;
      }

      // The result is false whether or not the code point matched.
      return false;
   }

   @Override
   public final void close(ParsedNumber state) {
   }

   @Override
   public final String toString() {
      // Integer.toHexString gives lowercase hex with no padding, so code point 45 prints as
      // "<CodePointMatcher U+2d>".
      return ConversionUtils.concatThreeStrings("<CodePointMatcher U+", Integer.toHexString(this.codePoint), ">");
   }
}

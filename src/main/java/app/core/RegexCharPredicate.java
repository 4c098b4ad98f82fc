/*
 * Tests one character against a regex: the int is narrowed to a char, turned into a one-character
 * string, and must match the whole pattern.
 */
package app.core;

import java.util.function.IntPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexCharPredicate implements IntPredicate {
   public final Pattern pattern;

   public RegexCharPredicate(Pattern pattern) {
      this.pattern = pattern;
   }

   @Override
   public boolean test(int cp) {
      String s = Character.toString((char)cp);
      Matcher m = this.pattern.matcher(s);
      return m.matches();
   }
}

/*
 * Accepts a tag only when the whole string is two letters or three digits followed by exactly four
 * z or Z.
 */
package app.core;

import java.util.regex.Pattern;

public final class LocaleTagValidator2 extends Clock2 {
   public static final Pattern TAG_PATTERN = Pattern.compile("([a-zA-Z]{2}|[0-9]{3})[zZ]{4}");

   @Override
   public final boolean isLanguageTag(String tag) {
      return TAG_PATTERN.matcher(tag).matches();
   }
}

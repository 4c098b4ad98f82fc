/*
 * Accepts one or more hyphen-joined alphanumeric subtags of 3 to 8 characters, for example
 * "abcd-efg". A tag such as "en" fails.
 */
package app.core;

import java.util.regex.Pattern;

public final class LanguageTagChecker extends Clock2 {
   public static final Pattern LANGUAGE_TAG_PATTERN = Pattern.compile("[a-zA-Z0-9]{3,8}(-[a-zA-Z0-9]{3,8})*");

   @Override
   public final boolean isLanguageTag(String tag) {
      // matches() requires the whole string to fit the pattern, not just a prefix.
      return LANGUAGE_TAG_PATTERN.matcher(tag).matches();
   }
}

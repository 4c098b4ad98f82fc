/*
 * Treats a string as a language tag only when the whole string is four-letter groups joined by
 * hyphens, so abcd-EFGH passes and en fails.
 */
package app.core;

import java.util.regex.Pattern;

public final class LanguageTagValidator extends Clock2 {
    public static final Pattern LANGUAGE_TAG = Pattern.compile("[a-zA-Z]{4}(-[a-zA-Z]{4})*");

    @Override
    public final boolean isLanguageTag(String str) {
        return LANGUAGE_TAG.matcher(str).matches();
    }
}

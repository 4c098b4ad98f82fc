/*
 * Accepts only whole strings of hyphen-joined runs of three to eight ASCII letters, e.g.
 * "eng-Latn" but not "en".
 */
package app.core;

import java.util.regex.Pattern;

public final class LocaleTagValidator extends Clock2 {
    public static final Pattern TAG_PATTERN = Pattern.compile("[a-zA-Z]{3,8}(-[a-zA-Z]{3,8})*");

    @Override
    public boolean isLanguageTag(String data) {
        return TAG_PATTERN.matcher(data).matches();
    }
}

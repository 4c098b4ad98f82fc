package app.core;

import java.util.regex.Pattern;

/**
 * The validator of LocaleSubtagType.SUBDIVISION_CODE: a region (two letters or three digits)
 * followed by one to four letters or digits.
 */
public final class SubdivisionValidator extends Clock2 {
    public static final Pattern SUBDIVISION = Pattern.compile("([a-zA-Z]{2}|[0-9]{3})[0-9a-zA-Z]{1,4}");

    @Override
    public final boolean isLanguageTag(String tag) {
        return SUBDIVISION.matcher(tag).matches();
    }
}

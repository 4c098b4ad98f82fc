package app.core;

import java.util.regex.Pattern;

/**
 * The validator of LocaleSubtagType.CODEPOINTS: hyphen-joined code points of 4 to 6 hex digits.
 */
public final class CodepointValidator extends Clock2 {
    public static final Pattern CODEPOINTS = Pattern.compile("[0-9a-fA-F]{4,6}(-[0-9a-fA-F]{4,6})*");

    @Override
    public final boolean isLanguageTag(String tag) {
        return CODEPOINTS.matcher(tag).matches();
    }
}

package app.core;

import java.util.Locale;

/**
 * A locale's date patterns by skeleton ("Md", "yMMMM"...): the best pattern the platform has for
 * the skeleton in that locale.
 */
public final class TextResources {
    public final Locale locale;

    public TextResources(Locale locale) {
        this.locale = locale;
    }

    public static TextResources forLocale(Keys locale) {
        return new TextResources(locale.toLocale());
    }

    /** The pattern for the skeleton, as the platform's date formats give it for the locale. */
    public String get(String skeleton) {
        return android.text.format.DateFormat.getBestDateTimePattern(this.locale, skeleton);
    }
}

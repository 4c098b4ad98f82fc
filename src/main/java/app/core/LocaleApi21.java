/*
 * Converts a BCP 47 language tag string into a Locale.
 */
package app.core;

import java.util.Locale;

public abstract class LocaleApi21
{
    public static Locale toLocale(String languageTag)
    {
        return Locale.forLanguageTag(languageTag);
    }
}

/*
 * Static helpers that move locale lists between LocaleListHolder objects, Configuration objects
 * and the process default, converting through language-tag strings wherever a holder is involved.
 */
package app.core;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleUtils {
    public static void setDefaultLocale(LocaleListHolder config) {
        LocaleList list = LocaleList.forLanguageTags(config.tags.getTags());
        LocaleList.setDefault(list);
    }

    public static void copyLocales(Configuration source, Configuration target, Configuration fallback) {
        LocaleList sourceLocales = source.getLocales();
        LocaleList targetLocales = target.getLocales();
        // Fallback changes only when target's locales differ from source's by
        // NetworkCompat.localesMatch; it then takes both target's locale list and its primary
        // locale field.
        if (!NetworkCompat.localesMatch(targetLocales, sourceLocales)) {
            fallback.setLocales(targetLocales);
            fallback.locale = target.locale;
        }
    }

    public static LocaleListHolder fromConfiguration(Configuration config) {
        LocaleList list = config.getLocales();
        return LocaleListHolder.fromTags(list.toLanguageTags());
    }

    public static void applyToConfiguration(Configuration config, LocaleListHolder locales) {
        LocaleList list = LocaleList.forLanguageTags(locales.tags.getTags());
        config.setLocales(list);
    }
}

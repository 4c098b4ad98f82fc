package app.core;

import android.os.LocaleList;

/**
 * An ordered list of locales, as the app asks for them.
 */
public final class LocaleListHolder {
    public static final LocaleListHolder EMPTY = fromTags("");

    public final LocaleListWrapper tags;

    public LocaleListHolder(LocaleListWrapper tags) {
        this.tags = tags;
    }

    /** The list named by comma-separated language tags; an empty string gives an empty list. */
    public static LocaleListHolder fromTags(String languageTags) {
        return new LocaleListHolder(new LocaleListWrapper(LocaleList.forLanguageTags(languageTags)));
    }
}

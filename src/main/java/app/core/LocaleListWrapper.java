package app.core;

import android.os.LocaleList;

/**
 * A platform locale list, read as a whole: empty or not, and as language tags.
 */
public final class LocaleListWrapper {
    public final LocaleList list;

    public LocaleListWrapper(LocaleList list) {
        this.list = list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    /** The locales as comma-separated language tags, e.g. "en-US,fr". */
    public String getTags() {
        return list.toLanguageTags();
    }
}

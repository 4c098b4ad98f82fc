/*
 * Adapts an android.os.LocaleList to LocaleListInterface. Lookup, size, emptiness, language tags,
 * hashing and string form are each forwarded directly to the wrapped list.
 */
package app.core;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat implements LocaleListInterface {
    public final LocaleList list;

    /**
     * A non-null argument that is not a LocaleList throws ClassCastException here.
     */
    public LocaleListCompat(Object list) {
        this.list = (LocaleList) list;
    }

    @Override
    public final String getLabel() {
        // Produces the comma-separated language tags that LocaleList.toLanguageTags returns.
        return this.list.toLanguageTags();
    }

    @Override
    public final Object getRaw() {
        return this.list;
    }

    @Override
    public final boolean equals(Object other) {
        // The argument is cast to LocaleListInterface before its raw list is compared through
        // NetworkCompat.localesMatch.
        return NetworkCompat.localesMatch(((LocaleListInterface) other).getRaw(), this.list);
    }

    @Override
    public final Locale get(int index) {
        return this.list.get(index);
    }

    @Override
    public final int hashCode() {
        return this.list.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.list.isEmpty();
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final String toString() {
        return this.list.toString();
    }
}

/*
 * Immutable pairing of a Locale with a name; the shorter constructors pass null for whatever they
 * leave out.
 */
package app.core;

import java.util.Locale;

public final class LocaleName extends LoadedCallbackHolder {

    public final Locale locale;
    public final String name;

    public LocaleName() {
        this(null, null);
    }

    public LocaleName(Locale locale) {
        this(locale, null);
    }

    public LocaleName(Locale locale, String name) {
        this.locale = locale;
        this.name = name;
    }
}

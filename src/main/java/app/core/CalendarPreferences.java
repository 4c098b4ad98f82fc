/*
 * Loads calendar preferences once, in the static initializer, into a TreeMap, so keys stay sorted.
 * The single instance is registered with the ICU supplementalData bundle under
 * "calendarPreferenceData". A missing bundle is ignored and leaves the map empty, and INSTANCE is
 * assigned in either case.
 */
package app.core;

import java.util.MissingResourceException;
import java.util.TreeMap;

public final class CalendarPreferences extends ResourceSink {
    public static final CalendarPreferences INSTANCE;
    public TreeMap preferences;

    static {
        CalendarPreferences instance = new CalendarPreferences();
        instance.preferences = new TreeMap<>();
        try {
            ((DataResourceBundle) ResourceBundleBase.getBundle("com/ibm/icu/impl/data/icudata", "supplementalData")).registerData("calendarPreferenceData", instance);
        } catch (MissingResourceException ignored) {
        }
        INSTANCE = instance;
    }

    /**
     * Walks the trie entries by index until copyValue returns false. An entry is stored under the
     * current key only if it passes the reader's filter and its value is not "gregorian", so the
     * map holds only non-Gregorian preferences.
     */
    @Override
    public final void parsePreferences(CStringView key, ReaderValue reader, boolean noFallback) {
        TextTrie trie = reader.openTrie();

        for (int i = 0; trie.copyValue(i, key, reader); ++i) {
            if (reader.getFilter().getValue(0, reader)) {
                String value = reader.readValue();
                if (!value.equals("gregorian")) {
                    this.preferences.put(key.toString(), value);
                }
            }
        }

    }
}

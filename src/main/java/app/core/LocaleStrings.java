/*
 * Holds three arrays of locale names and loads them for a calendar and a set of locale keys.
 * Results are cached in CalendarBase.cache under the formatted base, a "+" and the calendar id.
 * Loads with an "rg" or "hours" keyword skip the cache both on read and on write. getLocalizedName
 * reads longNames when it has at least four entries and otherwise reads fixed positions in
 * fallback.
 */
package app.core;

import java.util.MissingResourceException;

public final class LocaleStrings {

    public final String[] fallback;
    public final String[] shortNames;
    public final String[] longNames;

    public static LocaleStrings load(CalendarBase t, Keys in) {
        String s = t.getId();
        String s1;

        s1 = DuelUtils.concatAll(Keys.format(in.base), "+", s);

        // keyword overrides bypass the shared cache
        boolean needsResolve = in.getKeyword("rg") != null || in.getKeyword("hours") != null;
        LocaleStrings rg;

        if (!needsResolve) {
            rg = (LocaleStrings) CalendarBase.cache.get(s1);
        } else {
            rg = null;
        }
        if (null == rg) {

            try {
                rg = CalendarBase.loadStrings(in, s);
            } catch (MissingResourceException ex) {
                // A missing resource falls back to the default name arrays with null short names.
                // Without overrides, that fallback is cached as well.
                rg = new LocaleStrings(CalendarBase.defaultNames, null, CalendarBase.defaultLongNames);
            }

            if (!needsResolve) {
                CalendarBase.cache.put(s1, rg);
            }
        }

        return rg;
    }

    public static String getLocalizedName(LocaleStrings rg, int i) {
        String[] names = rg.longNames;
        String name;
        if ((names == null) || (names.length < 4)) {
            String[] fallback = rg.fallback;
            // With 13 or more fallback entries, index i maps to i + 9, so i = 2 reads
            // fallback[11]. Shorter arrays always return fallback[8].
            name = fallback[fallback.length >= 13 ? i + 9 : 8];
        } else {
            name = names[i];
        }
        return name;
    }



    public LocaleStrings(String[] o1, String[] ss, String[] ss1) {
        this.fallback = o1;
        this.shortNames = ss;
        this.longNames = ss1;
    }
}

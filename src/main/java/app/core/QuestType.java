package app.core;

import java.util.ArrayList;

/**
 * Break iterators registered for locales, on top of the built-in ones. With nothing registered
 * beyond the initial entries, callers use the built-in factory directly.
 */
public class QuestType {

    /** Registered entries: Object[] {Keys locale, Integer kind, TextBoundaryIterator iterator}. */
    public final ArrayList items = new ArrayList();
    /** How many entries there were before any registration. */
    public final int initialSize = 0;

    /** The registered iterator for a locale and kind, or a built-in one; actual gets the locale used. */
    public Object lookup(Keys locale, int kind, Keys[] actual) {
        for (int i = items.size() - 1; i >= 0; i--) {
            Object[] e = (Object[]) items.get(i);
            if (e[0].equals(locale) && ((Integer) e[1]) == kind) {
                if (actual != null) actual[0] = locale;
                return ((TextBoundaryIterator) e[2]).clone();
            }
        }
        if (actual != null) actual[0] = locale;
        return BoundaryIteratorFactory.createIterator(kind, locale);
    }
}

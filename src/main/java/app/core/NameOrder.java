package app.core;

import java.text.Collator;
import java.util.Comparator;

/**
 * The order of names: the collation of the current locale.
 */
public final class NameOrder {

    private NameOrder() {
    }

    public static Comparator create() {
        return Collator.getInstance(Keys.current().toLocale());
    }
}

package app.core;

import java.text.Collator;
import java.util.Comparator;

/**
 * Comparators for the sort keys of the list orders: text keys compare by the collation of a
 * locale.
 */
public final class Extractors {

    private Extractors() {
    }

    /** Compares text keys as the locale of keys orders them. */
    public static Comparator extractorOf(Keys keys) {
        return Collator.getInstance(keys.toLocale());
    }

    /** The comparator itself, as a comparator of keys. */
    public static Comparator wrap(Comparator order) {
        return order;
    }
}

package app.core;

import java.util.Comparator;

/**
 * One entry of a record list: its key, text, tag and sort order. BY_ORDER sorts by order, lowest
 * first.
 */
public final class RecordEntry {
    public static final Comparator BY_ORDER = (a, b) -> Integer.compare(((RecordEntry) a).order, ((RecordEntry) b).order);

    public final TimeSpan key;
    public final String text;
    public final int order;
    public String tag;

    public RecordEntry(TimeSpan key, String text, int order) {
        this.key = key;
        this.text = text;
        this.order = order;
    }
}

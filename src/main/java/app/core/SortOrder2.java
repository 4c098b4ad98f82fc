/*
 * Defines four sort orders with codes 0 to 3, each pairing a code with a Comparator. ALL lists
 * them in code order, so ALL[code] returns the order with that code. DEFAULT is the code 3 order.
 */
package app.core;


import java.util.Comparator;

public final class SortOrder2 {
    public static final SortOrder2 DEFAULT;
    public static final SortOrder2 ALL[];
    public final int code;
    public final Comparator comparator;

    public SortOrder2(int code, Comparator comparator) {
        this.code = code;
        this.comparator = comparator;
    }

    static {
        // Code 0 orders by the key that ProjectionFunction(2) extracts, comparing those keys with
        // the comparator Extractors builds from the default key.
        SortOrder2 name = new SortOrder2(0,
                Comparator.comparing(new ProjectionFunction(2),
                        Extractors.extractorOf(Keys.defaultKey())));
        SortOrder2 priority = new SortOrder2(1, PriorityComparator.INSTANCE);
        SortOrder2 alpha = new SortOrder2(2, SortOrderComparator.INSTANCE);
        SortOrder2 original = new SortOrder2(3, OrderComparator.INSTANCE);
        // DEFAULT is the same instance as ALL[3], so identity checks against either agree.
        DEFAULT = original;
        ALL = new SortOrder2[]{name, priority, alpha, original}.clone();
    }
}

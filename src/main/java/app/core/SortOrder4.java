/*
 * Pairs a numeric code with an item comparator and defines the fixed set of sort orders.
 */
package app.core;

import java.util.Comparator;

public final class SortOrder4 {
    public final int code;
    public final Comparator<ItemDef> comparator;

    public SortOrder4(final int code, final Comparator<ItemDef> comparator) {
        this.code = code;
        this.comparator = comparator;
    }

    /**
     * Each entry's code equals its index, so ALL[code] finds the order for a code.
     */
    public static final SortOrder4[] ALL;

    public static final SortOrder4 NAME_ORDER;

    static {
        // NAME_ORDER is set before ALL is built because the array's first element reads it; labels
        // are compared with the comparator from NameOrder.create().
        NAME_ORDER = new SortOrder4(0, Comparator.comparing(ItemDef::getLabel, NameOrder.create()));
        // Index 0 sorts by label in the locale's name order. Index 1 uses ConstantComparator.
        ALL = new SortOrder4[] {
                SortOrder4.NAME_ORDER,
                new SortOrder4(1, ConstantComparator.INSTANCE),
        }
        .clone();
     }
}

package app.core;

import java.util.Comparator;

public final class SortOrder4 {
    public final int code;
    public final Comparator<Keys> comparator;

    /**
     * code matches the order's index in ALL.
     */
    public SortOrder4(final int code, final Comparator<Keys> comparator) {
        this.code = code;
        this.comparator = comparator;
    }

    public static final SortOrder4[] ALL;

    public static final SortOrder4 NAME_ORDER;

    static {
        // NAME_ORDER is created first because ALL refers to it.
        NAME_ORDER = new SortOrder4(0, Comparator.comparing(Keys::getKey, Comparators.wrap(TextOrder.instance())));
        // Index 0 sorts by key text using TextOrder. Index 1 uses ConstantComparator.
        ALL = new SortOrder4[] {
                SortOrder4.NAME_ORDER,
                new SortOrder4(1, ConstantComparator.INSTANCE),
        }
        .clone();
     }
}

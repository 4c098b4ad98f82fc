/*
 * A fixed list of sort modes, each pairing a numeric code with a comparator.
 */
package app.core;

import java.util.Comparator;

// Sort mode: a numeric code paired with the comparator it uses.
public final class SortOrder3 {
    public static final SortOrder3 DEFAULT;
    public static final SortOrder3[] VALUES;
    public final Comparator comparator;
    public final int code;

    static {
        DEFAULT = new SortOrder3(0, ComparatorBase.INSTANCE);
        // VALUES holds codes 0 to 5 at matching indices, with DEFAULT first; codes 0 and 1 share
        // ComparatorBase.INSTANCE.
        VALUES = new SortOrder3[]{
                SortOrder3.DEFAULT,
                new SortOrder3( 1, ComparatorBase.INSTANCE),
                new SortOrder3( 2, LayerComparator.INSTANCE),
                new SortOrder3( 3, ZOrderComparator.INSTANCE),
                new SortOrder3( 4, ByPriorityComparator.INSTANCE),
                new SortOrder3(5, MaxLevelComparator.instance)
        }.clone();
    }

    /**
     * Both fields are final, so a mode's code and comparator never change after construction.
     */
    public SortOrder3( int code, ComparatorBase comparator ) {
        this.code = code;
        this.comparator = comparator;
    }

}

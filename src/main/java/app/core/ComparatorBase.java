package app.core;

import java.util.Comparator;

/**
 * Orders units by their sort key (UnitInfo.getSortKey); the subclasses order by another property
 * and fall back on this natural order for ties.
 */
public class ComparatorBase implements Comparator {
    public static final ComparatorBase INSTANCE = new ComparatorBase();
    public static final ComparatorBase NATURAL_ORDER = INSTANCE;
    public static final ComparatorBase DEFAULT_ORDER = INSTANCE;
    public static final ComparatorBase FALLBACK = INSTANCE;
    public static final ComparatorBase fallback = INSTANCE;

    public int compareItems(UnitInfo first, UnitInfo second) {
        return Integer.compare(first.getSortKey(), second.getSortKey());
    }

    public int compareUnits(UnitInfo first, UnitInfo second) {
        return compareItems(first, second);
    }

    public int compareByOrder(UnitInfo first, UnitInfo second) {
        return compareItems(first, second);
    }

    @Override
    public int compare(Object first, Object second) {
        return compareItems((UnitInfo) first, (UnitInfo) second);
    }
}

package app.core;

import java.util.Comparator;

/**
 * Orders ranked entries by their own ranking (selection, then status).
 */
public final class PriorityComparator implements Comparator {
    public static final PriorityComparator INSTANCE = new PriorityComparator();

    @Override
    public final int compare(Object left, Object right) {
        return ((RankedEntry) left).compareTo(right);
    }
}

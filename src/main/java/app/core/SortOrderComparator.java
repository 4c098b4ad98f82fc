package app.core;

import java.util.Comparator;

public final class SortOrderComparator implements Comparator {
    public static final SortOrderComparator INSTANCE = new SortOrderComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Orders entries by ascending info.flags; equal values compare as 0.
        return ((RankedEntry) obj).info.flags - ((RankedEntry) obj2).info.flags;
    }
}

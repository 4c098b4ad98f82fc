/*
 * Orders ParentedListener objects by ascending index. One stateless shared INSTANCE serves all
 * callers.
 */
package app.core;

import java.util.Comparator;

public final class PriorityComparator2 implements Comparator {

    public static final PriorityComparator2 INSTANCE = new PriorityComparator2();

    @Override
    public final int compare(Object left, Object right) {
        ParentedListener l = (ParentedListener) left;
        ParentedListener r = (ParentedListener) right;
        // The result is negative when left's index is smaller and zero when the indices match.
        return l.index - r.index;
    }
}

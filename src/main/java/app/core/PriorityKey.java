/*
 * Orders keys by the mutable order field, largest first; priority plays no part, so order 5 sorts
 * before order 2.
 */
package app.core;

public final class PriorityKey implements Comparable {
    public int order;
    public final int priority;

    public PriorityKey(int priority) {
        this.priority = priority;
    }

    @Override
    public int compareTo(Object other) {
        int otherOrder = ((PriorityKey) other).order;
        if (this.order == otherOrder) return 0;
        return otherOrder > this.order ? 1 : -1;
    }
}

package app.core;

/**
 * A child's edges against its parent's inner edges, tested against a set of wanted relations.
 * Each of the four comparisons (child start to parent start at bit 0, child start to parent end at
 * bit 4, child end to parent start at bit 8, child end to parent end at bit 12) gives 1 for
 * greater, 2 for equal, 4 for less; flags lists the results each comparison may give, so 24579
 * asks for a child wholly inside the parent.
 */
public final class BoundFlags {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    /** 1, 2 or 4 as first is greater than, equal to or less than second. */
    public static int compare(int first, int second) {
        if (first > second) {
            return 1;
        }
        return first == second ? 2 : 4;
    }

    /** True when every comparison flags names gives one of the results it allows. */
    public boolean matches() {
        return allows(compare(this.childStart, this.parentStart), 0)
                && allows(compare(this.childStart, this.parentEnd), 4)
                && allows(compare(this.childEnd, this.parentStart), 8)
                && allows(compare(this.childEnd, this.parentEnd), 12);
    }

    private boolean allows(int result, int shift) {
        // A comparison with no bits set in flags is not checked.
        return (this.flags & (7 << shift)) == 0 || (this.flags & (result << shift)) != 0;
    }
}

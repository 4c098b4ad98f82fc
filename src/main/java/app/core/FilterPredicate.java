package app.core;


import java.util.HashSet;
import java.util.function.Predicate;

// Mode 0 prunes a ranked entry's history; mode 1 keeps items that are not excluded; mode 3 drops
// empty (null) entries.
public final class FilterPredicate implements Predicate {
    /**
     * Any mode other than 0 and 3 behaves as mode 1.
     */
    public final int mode;
    public final HashSet excluded;

    public FilterPredicate(HashSet excluded, int mode) {
        this.mode = mode;
        this.excluded = excluded;
    }

    /** A predicate that needs no excluded set (mode 3). */
    public FilterPredicate(int mode) {
        this(null, mode);
    }

    @Override
    public final boolean test(Object arg) {
        switch (this.mode) {
            // Drops excluded history items, recomputes the rank and reports whether the history is empty.
            case 0:
                RankedEntry2 p = (RankedEntry2) arg;
                p.history.removeIf(new FilterPredicate(this.excluded, 1));
                // The rank is rebuilt from the remaining history, so an emptied history gives rank
                // 0.
                p.rank = p.history.stream().mapToInt(new IntExtractor(12)).sum();
                return p.history.size() == 0;
            case 3:
                return arg == null;
            default:
                // The argument must be an ItemEntry, or the cast throws.
                return !this.excluded.contains((ItemEntry) arg);
        }
    }

    /**
     * Both branches delegate to the same default in and, negate and or, so mode has no effect
     * here.
     */
    public Predicate and(Predicate p) {
        switch (this.mode) {
            case 0:
                return Predicate.super.and(p);
            default:
                return Predicate.super.and(p);
        }
    }

    public Predicate negate() {
        switch (this.mode) {
            case 0:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    public Predicate or(Predicate p) {
        switch (this.mode) {
            case 0:
                return Predicate.super.or(p);
            default:
                return Predicate.super.or(p);
        }
    }
}

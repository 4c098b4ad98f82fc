/*
 * Enum-like set of five sort orders. createComparator picks its comparator by mapping the ordinal
 * through ModeOrdinalMap.ORDINALS. Most cases order items first by ExtractorFunction(2) in
 * reverse, then break ties with a second key.
 */
package app.core;


import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class SortOrder7 {
    public static final SortOrder7 DEFAULT;
    public static final SortOrder7 DATE;
    public static final SortOrder7 NAME;
    public static final SortOrder7 SIZE;
    public static final SortOrder7 TYPE;
    public static final SortOrder7[] VALUES;
    public final int ordinal;

    static {
        DEFAULT = new SortOrder7(0);
        DATE = new SortOrder7(1);
        NAME = new SortOrder7(2);
        SIZE = new SortOrder7(3);
        TYPE = new SortOrder7(4);
        VALUES = new SortOrder7[]{SortOrder7.DEFAULT, SortOrder7.DATE, SortOrder7.NAME, SortOrder7.SIZE, SortOrder7.TYPE};
    }

    public SortOrder7(int ordinal) {
        super();
        this.ordinal = ordinal;
    }

    public final Comparator createComparator(boolean descending) {
        // The collator uses the default locale, so text ties in case 2 are compared by that
        // locale's rules.
        final Collator instance = Collator.getInstance(Locale.getDefault());
        Comparator comparator = (Comparator.comparing(new ExtractorFunction(2))).reversed();
        // The mapped value, not the ordinal itself, selects the case; a mapped value outside 1..5
        // throws IllegalStateException.
        switch (ModeOrdinalMap.ORDINALS[this.ordinal]) {
            case 1: {
                return Comparator.comparing(new ExtractorFunction(3));
            }
            case 2: {
                return comparator.thenComparing(new ExtractorFunction(4), instance);
            }
            case 3: {
                // Cases 3 and 4 reuse the DATE and TYPE comparators, reversed, as tie-breakers,
                // and pass descending on to them.
                return comparator.thenComparing((SortOrder7.DATE.createComparator(descending)).reversed());
            }
            case 4: {
                return comparator.thenComparing((SortOrder7.TYPE.createComparator(descending)).reversed());
            }
            case 5: {
                // Case 5 hands descending straight to FieldSelector.
                return comparator.thenComparing(new FieldSelector(descending));
            }

            default: {
                throw new IllegalStateException();
            }
        }

    }
}

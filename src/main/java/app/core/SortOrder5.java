/*
 * Pairs an integer code with a Comparator; ALL holds five orders whose codes 0-4 match their
 * indexes, with DEFAULT first.
 */
package app.core;


import java.util.Comparator;

public final class SortOrder5 {
    public final int code;
    public final Comparator comparator;
    public static final SortOrder5 DEFAULT = new SortOrder5(0, Comparator.comparingInt(new IntExtractor(8)));
    /**
     * Order 1 compares by an extracted key object, and the other orders compare extracted ints.
     */
    public static final SortOrder5[] ALL = {DEFAULT, new SortOrder5(1, Comparator.comparing(new ExtractorFunction(9))), new SortOrder5(2, Comparator.comparingInt(new IntExtractor(9))), new SortOrder5(3, Comparator.comparingInt(new IntExtractor(10))), new SortOrder5(4, Comparator.comparingInt(new IntExtractor(11)))};

    public SortOrder5(int i, Comparator comparator) {
        this.code = i;
        this.comparator = comparator;
    }
}

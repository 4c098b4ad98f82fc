/*
 * Record of done versus total for one code, with the percentage computed once; three shared
 * comparators are created when the class loads.
 */
package app.core;


import java.util.Comparator;

public final class ProgressStat {
    public static final ElementComparator SMALL_KIND;
    public static final ElementComparator LARGE_KIND;
    public static final Comparator BY_PERCENT;
    public byte tier;
    public final short code;
    public final int total;
    public final int done;
    public final float percent;

    static {
        ClassRegistry.register(ProgressStat.class);
        SMALL_KIND = new ElementComparator(14);
        LARGE_KIND = new ElementComparator(15);
        BY_PERCENT = Comparator.comparingInt(new IntExtractor(28));
    }

    public ProgressStat(int total, int done, short code) {
        this.code = code;
        this.total = total;
        this.done = done;
        // Float division: 3 done of 4 gives 75.0, and a total of 0 gives Infinity or NaN rather
        // than an exception.
        this.percent = (float) done / total * 100.0f;
    }
}

package app.core;

import java.util.BitSet;

/**
 * Leap years of the Persian calendar: the 33-year arithmetic rule, corrected by the years listed
 * in LEAP_YEARS, which are never leap years and are followed by one that is.
 */
public class LeapTable {

    public static final int[] LEAP_YEARS = {
        1502, 1601, 1634, 1667, 1700, 1733, 1766, 1799, 1832, 1865, 1898, 1931, 1964, 1997, 2030, 2059,
        2063, 2096, 2129, 2158, 2162, 2191, 2195, 2224, 2228, 2257, 2261, 2290, 2294, 2323, 2327, 2356,
        2360, 2389, 2393, 2422, 2426, 2455, 2459, 2488, 2492, 2521, 2525, 2554, 2558, 2587, 2591, 2620,
        2624, 2653, 2657, 2686, 2690, 2719, 2723, 2748, 2752, 2756, 2781, 2785, 2789, 2818, 2822, 2847,
        2851, 2855, 2880, 2884, 2888, 2913, 2917, 2921, 2946, 2950, 2954, 2979, 2983, 2987};

    /** The listed years, as bits from firstYear on. */
    public BitSet bits;
    public int firstYear;
    public int lastYear;

    private boolean listed(int year) {
        return bits != null && year >= firstYear && year <= lastYear && bits.get(year - firstYear);
    }

    public boolean isLeap(int year) {
        if (listed(year)) return false;
        if (listed(year - 1)) return true;
        return Math.floorMod(25 * year + 11, 33) < 8;
    }
}

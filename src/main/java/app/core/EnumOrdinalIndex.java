/*
 * Maps each Size2 constant's code to a fixed number from 1 to 6, and codes with no entry keep 0.
 * Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that slot at
 * 0 and the others still load.
 */
package app.core;

public abstract class EnumOrdinalIndex {
    /**
     * The length is the number of Size2.VALUES, so every code used as an index below must be
     * smaller than that count.
     */
    public static final int[] ordinalMap = new int[Size2.VALUES.clone().length];

    static {
        try {
            ordinalMap[Size2.SMALL.code] = 1;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[Size2.MEDIUM.code] = 2;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[Size2.GIANT.code] = 3;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[Size2.MAX.code] = 4;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[Size2.HUGE.code] = 5;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[Size2.LARGE.code] = 6;
        }
        catch(NoSuchFieldError ignored) {
        }
    }
}

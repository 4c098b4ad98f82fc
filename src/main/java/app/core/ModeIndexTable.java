/*
 * Builds a table keyed by DurationUnit index: WEEKS gives 1, MONTHS 2 and YEARS 3, and every other
 * unit stays 0.
 */
package app.core;

public abstract class ModeIndexTable {
    public static final int[] indexMap;

    static {
        int[] iArr = new int[((DurationUnit[]) DurationUnit.VALUES.clone()).length];
        // Each catch lets the table still finish if that constant is missing at runtime.
        try {
            iArr[DurationUnit.WEEKS.index] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[DurationUnit.MONTHS.index] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[DurationUnit.YEARS.index] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        indexMap = iArr;
    }
}

/*
 * Maps Priority3 ordinals to switch case numbers: ordinal 2 gives 1 and ordinal 1 gives 2, and
 * every other ordinal stays 0.
 */
package app.core;

public abstract class ModeOrdinals {
    // switch map indexed by enum ordinal
    public static final int[] ordinalMap = new int[((Priority3[]) Priority3.VALUES.clone()).length];

    static {
        try {
            ordinalMap[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Priority3 first = Priority3.FIRST;
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}

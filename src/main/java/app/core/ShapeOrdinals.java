/*
 * Maps Quarter ordinals to switch case numbers in reverse: ordinal 3 gives 1, 2 gives 2 and 1
 * gives 3, while ordinal 0 and any others stay 0.
 */
package app.core;

public abstract class ShapeOrdinals {
    // switch map indexed by enum ordinal
    public static final int[] ordinalMap = new int[((Quarter[]) Quarter.VALUES.clone()).length];

    static {
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ordinalMap[1] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}

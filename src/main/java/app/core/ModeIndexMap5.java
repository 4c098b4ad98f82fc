/*
 * Static table sized to Priority3's values: slots 1 and 2 hold 1 and 2, and every other slot stays
 * 0.
 */
package app.core;

public abstract class ModeIndexMap5 {
    public static final int[] modeToIndex = new int[Priority3.values().length];

    static {
        try {
            modeToIndex[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            final Priority3 first = Priority3.FIRST;
            modeToIndex[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}

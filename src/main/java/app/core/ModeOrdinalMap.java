/*
 * Static table sized to SortOrder7's values and filled once at class load.
 */
package app.core;

// Maps SortOrder7 ordinals to switch case indexes.
public abstract class ModeOrdinalMap {
    public static final int[] ORDINALS = new int[((SortOrder7[]) SortOrder7.VALUES.clone()).length];

    static {
        // Indexes 0 to 4 get case numbers 1 to 5, and any later index stays 0.
        try {
            ORDINALS[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ORDINALS[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ORDINALS[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ORDINALS[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ORDINALS[4] = 5;
        } catch (NoSuchFieldError ignored) {}
    }
}

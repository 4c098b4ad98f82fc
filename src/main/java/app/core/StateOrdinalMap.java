/*
 * Static table sized to StateKind's values and filled once at class load.
 */
package app.core;

// Maps StateKind ordinals to switch case indexes.
public abstract class StateOrdinalMap {
    public static final int[] ORDINALS = new int[((StateKind[]) StateKind.VALUES.clone()).length];

    static {
        // Index 1 maps to 1, 11 to 2, 9 to 3 and 10 to 4, and every other index stays 0. Each
        // write has its own try, so one NoSuchFieldError leaves the others set.
        try {
            ORDINALS[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            StateKind kind = StateKind.PRIMARY;
            ORDINALS[11] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            StateKind kind = StateKind.PRIMARY;
            ORDINALS[9] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            StateKind kind = StateKind.PRIMARY;
            ORDINALS[10] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}

/*
 * Holds a table sized to the number of Mode constants, filled once by the static block at class
 * load.
 */
package app.core;

public abstract class ModeSwitchMap {
    // Maps Mode ordinals to switch case numbers.
    public static final int[] ordinalMap = new int[Mode.values().length];

    static {
        // Each write has its own try, so a NoSuchFieldError skips only that entry; index 4 is
        // never written and stays 0.
        try {
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[5] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}

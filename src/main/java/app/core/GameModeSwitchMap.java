/*
 * Fills, at class load, a table that maps game mode ordinals to the case numbers 1 through 10, so
 * a switch over a mode can branch on switchMap[ordinal]. Each store sits in its own try that
 * swallows NoSuchFieldError, so a failing entry leaves only its own slot unset and the rest still
 * run.
 */
package app.core;

public abstract class GameModeSwitchMap {
    // Lookup table from mode ordinal to switch case number.
    public static final int[] switchMap = new int[GameMode.VALUES.clone().length];

    static {
        // Slots never assigned stay 0. The array must hold at least 19 entries, because index 18
        // is written and an out-of-range index is not caught.
        try {
            switchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            GameMode mode = GameMode.DEFAULT;
            switchMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            GameMode mode = GameMode.DEFAULT;
            switchMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            GameMode mode = GameMode.DEFAULT;
            switchMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            GameMode mode = GameMode.DEFAULT;
            switchMap[10] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            GameMode mode = GameMode.DEFAULT;
            switchMap[16] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            GameMode mode = GameMode.DEFAULT;
            switchMap[18] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            GameMode mode = GameMode.DEFAULT;
            // Case numbers follow the order of these blocks, not the ordinal, so ordinal 3 gets 8
            // while ordinal 4 got 4.
            switchMap[3] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            GameMode mode = GameMode.DEFAULT;
            switchMap[13] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            GameMode mode = GameMode.DEFAULT;
            switchMap[12] = 10;
        } catch (NoSuchFieldError e) {}
    }
}

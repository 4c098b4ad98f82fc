/*
 * Holds a table that maps each FontHinting constant's ordinal to a fixed case number, from 1 for
 * None to 7 for AutoFull, so a switch on hinting can use stable numbers. The static block fills it
 * once, when the class initializes, and any ordinal it never sets keeps 0.
 */
package app.core;

public abstract class HintingSwitchMap {

    // Switch case index for each font hinting mode, by ordinal
    public static final int[] $SwitchMap$app$core$FontHinting = new int[FontHinting.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0 and the others still fill.
        try {
            $SwitchMap$app$core$FontHinting[FontHinting.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$FontHinting[FontHinting.Slight.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$FontHinting[FontHinting.Medium.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$FontHinting[FontHinting.Full.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$FontHinting[FontHinting.AutoSlight.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$FontHinting[FontHinting.AutoMedium.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$FontHinting[FontHinting.AutoFull.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * The static initializer fills tables, indexed by enum ordinal, with case numbers; any ordinal
 * left unlisted stays 0. modeOrdinals maps ordinals 1 to 3 to themselves and leaves ordinal 0
 * unmapped.
 */
package app.core;

// Ordinal lookup tables used by switch statements over enum constants.
public abstract class SwitchMapHolder2 {
    static {
        // Sized to the number of ModeKind constants, so every ordinal indexes it.
        int[] ordinals = new int[ModeKind.VALUES.clone().length];
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            ordinals[2] = 2;
        } catch (NoSuchFieldError e2) {}
        try {
            ordinals[3] = 3;
        } catch (NoSuchFieldError e3) {}
        modeOrdinals = ordinals;
        int[] stateOrdinals = new int[StateKind.copyValues().length];
        try {
            stateOrdinals[1] = 1;
        } catch (NoSuchFieldError e5) {}
        try {
            stateOrdinals[2] = 2;
        } catch (NoSuchFieldError e6) {}
        try {
            // StateKind ordinal 0 becomes case 3, so ordinals 1, 2, 0, 3 and 4 map to cases 1 to 5
            // in that order.
            stateOrdinals[0] = 3;
        } catch (NoSuchFieldError e7) {}
        try {
            stateOrdinals[3] = 4;
        } catch (NoSuchFieldError e8) {}
        try {
            stateOrdinals[4] = 5;
        } catch (NoSuchFieldError e9) {}
        $SwitchMap$app$core$StateKind = stateOrdinals;
        int[] actionOrdinals = new int[DuelUtils.copyPrefix(13).length];
        try {
            actionOrdinals[2] = 1;
        } catch (NoSuchFieldError e4) {}
    }

    public static final int[] modeOrdinals;
    public static final int[] $SwitchMap$app$core$StateKind;
}

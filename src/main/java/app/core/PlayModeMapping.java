/*
 * Table from each PlayMode ordinal to a case number from 1 to 6 for switch statements, filled once
 * when the class is loaded.
 */
package app.core;

public abstract class PlayModeMapping {
    public static final int[] $SwitchMap$app$core$PlayMode = new int[PlayMode.values().length];

    static {
        // Each entry is set in its own try, so a missing constant leaves only its slot at 0 and
        // the remaining entries are still filled.
        try {
            $SwitchMap$app$core$PlayMode[PlayMode.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$PlayMode[PlayMode.LOOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$PlayMode[PlayMode.LOOP_PINGPONG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$PlayMode[PlayMode.LOOP_RANDOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$PlayMode[PlayMode.REVERSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$PlayMode[PlayMode.LOOP_REVERSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Built once at class load, sized from DuelUtils.copyPrefix(9). Ordinals 0 and 1 map to cases 1
 * and 2, ordinal 6 maps to case 3, ordinals 2 to 5 map to cases 4 to 7, and ordinals 7 and 8 map
 * to 8 and 9. Each store is guarded separately, so a NoSuchFieldError leaves only that entry at 0,
 * which matches no case label.
 */
package app.core;

// Maps the ordinals of the nine-value enum to switch case labels.
public abstract class OrdinalSwitchMap {
    public static final int[] ordinalMap;

    static {
        int[] map = new int[DuelUtils.copyPrefix(9).length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[6] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[3] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[4] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[5] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[8] = 9;
        } catch (NoSuchFieldError e) {
        }
        ordinalMap = map;
    }
}

/*
 * Builds a lookup table from each CommandType's value to a small case number, 1 to 5, for use in
 * switch statements, and leaves every other slot at 0. Each assignment sits in its own try, so a
 * missing constant (NoSuchFieldError) skips only that entry.
 */
package app.core;

public abstract class CommandTypeSwitchMap {
    /**
     * Sized from a copy of CommandType.ALL, so each value used as an index below must be less than
     * that count. Numbers stay consecutive: FIVE gets 4 and SIX gets 5.
     */
    public static final int[] ordinalMap = new int[((CommandType[]) CommandType.ALL.clone()).length];

    static {
        try {
            ordinalMap[CommandType.ONE.value] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[CommandType.TWO.value] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinalMap[CommandType.THREE.value] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinalMap[CommandType.FIVE.value] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinalMap[CommandType.SIX.value] = 5;
        } catch (NoSuchFieldError unused5) {
        }
    }
}

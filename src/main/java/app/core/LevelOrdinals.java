/*
 * Maps UnitType ordinals to switch case numbers. The array has one entry per UnitType value; the
 * static block fills seven of them with 1 to 7, for example ordinal 15 gets 3 and ordinal 14 gets
 * 7, and every ordinal not set stays 0.
 */
package app.core;

public abstract class LevelOrdinals {
    // switch map indexed by enum ordinal
    public static final int[] ordinalMap = new int[((UnitType[]) UnitType.ALL_VALUES.clone()).length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError while reading a UnitType constant
        // leaves only that entry at 0 and the rest are still filled.
        try {
            ordinalMap[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            UnitType unitType = UnitType.NONE;
            ordinalMap[3] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            UnitType unitType = UnitType.NONE;
            ordinalMap[15] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            UnitType unitType = UnitType.NONE;
            ordinalMap[6] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            UnitType unitType = UnitType.NONE;
            ordinalMap[5] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            UnitType unitType = UnitType.NONE;
            ordinalMap[4] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            UnitType unitType = UnitType.NONE;
            ordinalMap[14] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}

/*
 * Maps each Size2 constant's code to a case number from 1 to 7, leaving 0 for codes not listed.
 */
package app.core;

public abstract class EnumIndexMap3 {
    public static final int[] ordinalMap;
    static {
        ordinalMap = new int[((Size2[]) Size2.VALUES.clone()).length];
        try {
            // Each assignment has its own try, so a missing Size2 constant leaves its slot at 0
            // without stopping the rest.
            ordinalMap[Size2.SMALL.code] = 1;
        } catch (NoSuchFieldError error) { }
        try {
            ordinalMap[Size2.GIANT.code] = 2;
        } catch (NoSuchFieldError error2) { }
        try {
            ordinalMap[Size2.MEDIUM.code] = 3;
        } catch (NoSuchFieldError error3) { }
        try {
            ordinalMap[Size2.XLARGE.code] = 4;
        } catch (NoSuchFieldError error4) { }
        try {
            ordinalMap[Size2.LARGE.code] = 5;
        } catch (NoSuchFieldError error5) { }
        try {
            ordinalMap[Size2.MAX.code] = 6;
        } catch (NoSuchFieldError error6) { }
        try {
            ordinalMap[Size2.HUGE.code] = 7;
        } catch (NoSuchFieldError error7) { }
    }
}

/*
 * Fills, at class load, a table indexed like Status.VALUES: positions 0, 2, 9 and 10 hold 1 to 4,
 * all others 0.
 */
package app.core;

public abstract class SwitchMapTable
{
    // Maps Status ordinals to switch case labels
    public static final int[] ordinalMap;
    
    static {
        ordinalMap = new int[Status.VALUES.length];
        try {
            // An index past the array's end throws ArrayIndexOutOfBoundsException, which these
            // catches do not take, so Status.VALUES needs at least 11 entries.
            SwitchMapTable.ordinalMap[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            SwitchMapTable.ordinalMap[2] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            SwitchMapTable.ordinalMap[9] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            SwitchMapTable.ordinalMap[10] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
    }
}

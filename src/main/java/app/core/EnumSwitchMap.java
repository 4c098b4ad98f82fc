/*
 * Holds a table indexed by Tier7 ordinal and sized to the number of Tier7 constants. Slots 1, 2
 * and 3 hold their own index and every other slot stays 0.
 */
package app.core;

public abstract class EnumSwitchMap
{
    public static final int[] ordinalMap;
    
    static {
        ordinalMap = new int[((Tier7[]) Tier7.VALUES.clone()).length];
        try {
            EnumSwitchMap.ordinalMap[1] = 1;
        }
        catch (NoSuchFieldError ex) {}
        try {
            EnumSwitchMap.ordinalMap[2] = 2;
        }
        catch (NoSuchFieldError ex2) {}
        try {
            EnumSwitchMap.ordinalMap[3] = 3;
        }
        catch (NoSuchFieldError ex3) {}
    }
}

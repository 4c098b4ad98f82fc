/*
 * Builds a table from ErrorCode ordinals to case numbers 1 to 8, sized from ErrorCode.VALUES;
 * ordinals without an entry stay 0. Each store sits in its own try, so a NoSuchFieldError on one
 * constant leaves that slot 0 without stopping the rest.
 */
package app.core;

public abstract class ErrorCodeSwitchMap
{
    public static final int[] ordinalMap;

    static {
        ordinalMap = new int[ErrorCode.VALUES.clone().length];

        try {
            ordinalMap[9] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[ErrorCode.SERVER.ordinalIndex] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[ErrorCode.CLIENT.ordinalIndex] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[6] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[7] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[8] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}

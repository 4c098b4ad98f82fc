/*
 * Fills STATE_INDEX with 1 to 6 by PowerState ordinal; slots for constants not listed stay 0. Each
 * store has its own try, so a missing constant that raises NoSuchFieldError skips only that entry.
 */
package app.core;

// Switch indices for the PowerState constants.
public abstract class PowerStateMap {
    /**
     * Indexed by ordinal and sized to the current number of constants.
     */
    public static final int[] STATE_INDEX = new int[PowerState.values().length];

    static {
        try {
            STATE_INDEX[PowerState.POWER_WIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_INDEX[PowerState.POWER_UNKNOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_INDEX[PowerState.POWER_FULL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_INDEX[PowerState.POWER_MEDIUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_INDEX[PowerState.POWER_LOW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_INDEX[PowerState.POWER_EMPTY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

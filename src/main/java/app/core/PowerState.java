/*
 * Lists six power states, from unknown through empty, low, medium and full to wired.
 */
package app.core;

public enum PowerState {
    POWER_UNKNOWN,
    POWER_EMPTY,
    POWER_LOW,
    POWER_MEDIUM,
    POWER_FULL,
    POWER_WIRED
}

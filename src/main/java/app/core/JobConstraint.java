/*
 * Enum of three constraint values with no fields or methods.
 */
package app.core;

public enum JobConstraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}

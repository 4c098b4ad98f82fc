/*
 * Two constants, DOUBLE_OPTIONAL and DOUBLE_REQUIRED, with no fields or behaviour.
 */
package app.core;

public enum DoubleMode {
    DOUBLE_OPTIONAL,
    DOUBLE_REQUIRED;

    private DoubleMode() {
    }
}

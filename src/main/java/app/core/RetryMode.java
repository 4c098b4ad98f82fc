/*
 * Two retry modes, AUTO and ALWAYS, with no behaviour attached here.
 */
package app.core;

public enum RetryMode {
    AUTO,
    ALWAYS
}

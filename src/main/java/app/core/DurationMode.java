/*
 * Two duration choices, SHORT and LONG, with no fields or behavior attached.
 */
package app.core;

public enum DurationMode {
    SHORT,
    LONG
}

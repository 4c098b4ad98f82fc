/*
 * Three operand kinds: LOCATION, LONG and SHORT.
 */
package app.core;

public enum OperandType {
    LOCATION,
    LONG,
    SHORT
}

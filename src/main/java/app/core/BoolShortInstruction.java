/*
 * Holds one mutable short value, 0 until it is set.
 */
package app.core;

public class BoolShortInstruction {
    public short value;
}

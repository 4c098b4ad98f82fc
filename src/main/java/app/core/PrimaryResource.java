/*
 * Holds a single public short value, zero until set, with no behaviour of its own.
 */
package app.core;

public class PrimaryResource {
    public short value;
}

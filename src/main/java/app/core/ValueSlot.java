/*
 * Mutable pair of a TimeSpan token and a short mode.
 */
package app.core;

public final class ValueSlot {

    public TimeSpan token;
    public short mode;

}

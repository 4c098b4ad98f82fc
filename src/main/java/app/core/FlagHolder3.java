/*
 * Holds a single mutable byte of flags and has no behaviour.
 */
package app.core;

public final class FlagHolder3 {
    public byte flags;

    public FlagHolder3() {
    }
}

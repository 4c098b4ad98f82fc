/*
 * Mutable holder pairing a RomDirectory parent with a StateHolder state.
 */
package app.core;

public final class SlotPair4 {
    public RomDirectory parent;
    public StateHolder state;
}

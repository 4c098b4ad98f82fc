package app.core;

/**
 * A row of toggle buttons; toggling one (DispatchTask18 kind 2) sets or clears its bit in
 * ToggleFlags.bits, bit n for toggle n.
 */
public class ToggleHolder extends Widget {
    /** At most eight toggles, one per bit of ToggleFlags.bits. */
    public Button3[] toggles;
}

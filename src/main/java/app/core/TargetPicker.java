package app.core;

public class TargetPicker {
    /** The index of the target picked last (TargetIndexListener sets it when its entry is pressed). */
    public int selectedIndex;
}

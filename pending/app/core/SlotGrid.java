package app.core;

public class SlotGrid {
    public Unit2[] slots;
}

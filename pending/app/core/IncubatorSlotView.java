package app.core;

public class IncubatorSlotView {
}

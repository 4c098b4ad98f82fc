package app.core;

public class SlotFilter {
    public SlotFilter() {
    }

    public SlotFilter(int arg0) {
    }
}

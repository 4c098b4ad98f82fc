package app.core;

public class ToggleRow {
    public ToggleRow() {
    }

    public ToggleRow(ToggleButtonWidget arg0) {
    }
}

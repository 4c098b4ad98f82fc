package app.core;

public class FocusTracker {
    public boolean armed;

    public FocusTracker() {
    }

    public FocusTracker(EditableValueWidget arg0) {
    }
}

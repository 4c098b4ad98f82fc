package app.core;

public class ActionTarget {
    public Object tierHandler;

    public Widget tierLabel;

    public Widget fallbackLabel;

    public Object state;

    public void setActive(boolean arg0) {
    }

    public void execute() {
    }

    public ActionTarget() {
    }

    public ActionTarget(StateItem arg0, ActivityHolder arg1, byte arg2, SortableEntry[] arg3) {
    }

    public SlotCounter counter;
}

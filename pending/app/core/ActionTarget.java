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
        this.slotIndex = arg2;
        this.item = arg0;
    }

    /** The state item the target was made for; a click on it is told apart by it. */
    public StateItem item;

    /** The button whose label the list is scrolled to. */
    public Button3 button;

    /** The mode byte the stats frame was opened with; stats requests carry it. */
    public byte slotIndex;

    /** The creature filter and the ids viewed before (the back button's history). */
    public final StatsHistory holder = new StatsHistory();

    /** The creature id whose stats reply is awaited; replies for any other id are ignored. */
    public short expectedMonsterId;

    public SlotCounter counter;
}

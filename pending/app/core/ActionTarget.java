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
        this.sortables = arg3;
    }

    /** The filter entries the stats frame was opened with; a tier warning is looked up in them. */
    public SortableEntry[] sortables;

    /** The stats table of the creature last shown; rebuilt on each stats reply. */
    public TableWidget2 table;

    /** The creature's animated sprite at the top of the stats table. */
    public SpriteLabel spriteLabel;

    /** The creature's frame bundle, made at most once and reused for later replies. */
    public BoardRenderer renderer;

    /** What this target made that must be disposed of when it goes. */
    public final ArrayBase queue = new ArrayBase();

    /** The scroll pane the stats table is shown in. */
    public final ScrollPane scroller = new ScrollPane();

    /** The widget the target's list item showed first; the stats replace it only while shown. */
    public Widget rootWidget;

    /** Drops the old stats table, so the next reply builds a new one. */
    public void resetTable() {
        if (this.table != null) {
            this.table.remove();
        }
        this.table = null;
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

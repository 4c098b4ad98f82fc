package app.core;

public class ActionTarget {
    public Object tierHandler;

    public Widget tierLabel;

    public Widget fallbackLabel;

    /** The match's open sub-view; while it is active a cancel key is left to it. Nothing sets it yet. */
    public Widget state;

    public void setActive(boolean arg0) {
    }

    public void execute() {
    }

    /** The step DeferredCall5 runs for its indexes 0 and 1; the code shows no body, so this base does nothing. */
    public void performPrimary() {
    }

    /** The step DeferredCall5 runs for its other indexes; the code shows no body, so this base does nothing. */
    public void performSecondary() {
    }

    public ActionTarget() {
    }

    public ActionTarget(StateItem arg0, ActivityHolder arg1, byte arg2, SortableEntry[] arg3) {
        this.slotIndex = arg2;
        this.item = arg0;
        this.sortables = arg3;
        // The creature filter starts on the first tier the server's groups name, as the first
        // commit's tier selector (sideSelector2) starts on its first choice.
        if (arg3.length > 0) {
            this.holder.value = arg3[0].sortKey;
        }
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

    /** What the creature view holds open; the list's footer button closes and drops it. Nothing sets it yet. */
    public ResourceHandle3 session;

    /** The month the shown stats are for, 1 to 12. */
    public byte month;

    /** The month picker the stats are asked for by; nothing sets it yet. */
    public MonthChoice monthSource;

    /** The list item chosen last; cleared when another month is asked for. Nothing sets it yet. */
    public Object selectedItem;

    /** The stats entry chosen last; cleared when another month is asked for. Nothing sets it yet. */
    public Object selectedEntry;

    /** The order the creature list is shown in; the sort buttons toggle it. */
    public java.util.Comparator sortComparator = ProgressStat.BY_PERCENT;

    /** The scroll list holding the creature list; scrolled back to the last chosen button. Nothing sets it yet. */
    public ListWidget listWidget;

    /** The panel rebuild made last; a rebuild in place takes its place where it is shown. */
    public ContentPanel listPanel;

    /**
     * Builds the creature list from the counted stats, in sortComparator's order: one button per
     * creature that asks for its stats. With detached the new panel is returned for the caller to
     * add; otherwise it replaces the last one in place.
     */
    public ContentPanel rebuild(boolean detached) {
        ContentPanel panel = new ContentPanel();
        if (this.counter != null) {
            java.util.List<ProgressStat> stats = new java.util.ArrayList<ProgressStat>(new KeySetView(this.counter.buffer));
            stats.sort(this.sortComparator);
            for (ProgressStat stat : stats) {
                Button3 entry = new Button3(Strings2.get(stat.code + 150000));
                short code = stat.code;
                // Asks for that creature's stats, as the back button does, and keeps the button to
                // scroll back to.
                entry.addListener(() -> {
                    this.button = entry;
                    AppState.licenseState.connection.sendPacket(new ShortBytePacket(this.slotIndex, ((MonsterInfo) this.holder.value).code, code));
                    this.expectedMonsterId = code;
                });
                panel.addChild(entry);
            }
        }
        ContentPanel old = this.listPanel;
        this.listPanel = panel;
        if (!detached && old != null && this.item.currentListener == old) {
            this.item.setListener(panel);
        }
        return panel;
    }
}

package app.core;

/**
 * A list of entries shown a screen of rows at a time: rows are the shown labels, firstVisible the
 * entry in the first row. It hears of its adapter's changes through a DocumentListener and of its
 * scroll bar's moves (the scroll bar's value times rowHeight is the first visible entry).
 */
public class ScrollList extends Widget {
    /** The shown rows; a row's click selects the entry firstVisible plus its place (SelectionStep). */
    public ListBox[] rows = new ListBox[0];
    /** The entries shown; null for none. */
    public LabeledValue adapter;
    public final Scrollbar scroller = new Scrollbar();
    /** The number of entries, as the list last counted them. */
    public int itemCount;
    /** The entry shown in the first row. */
    public int firstVisible;
    /** The entries one scroll bar step moves by. */
    public int rowHeight = 1;
    /** Set when the shown rows must be filled again. */
    public boolean dirty;

    /** The rows, one a line (as the combo's entry list lays out its entries). */
    public final TableWidget2 rowTable = new TableWidget2();

    public ScrollList() {
        this.selectedIndex = -1;
        addChild(this.rowTable);
    }

    /**
     * Shows the entries of the list given, which tells this list of its changes (a
     * DocumentListener among the list's listeners, which its changes run).
     */
    public void setAdapter(LabeledValue adapter) {
        this.adapter = adapter;
        adapter.cache = CompatHelpers.appendToArray((ListUpdateListener[]) adapter.cache, new DocumentListener(this), ListUpdateListener.class);
        this.itemCount = adapter.count();
        this.dirty = true;
    }

    /** The entry chosen, -1 for none; the lists that keep it elsewhere give theirs. */
    public int chosen() {
        return this.selectedIndex;
    }

    /**
     * Fills the rows again once marked: a row (ListBox) per entry, each entry shown (the code sizes
     * no screen of rows), a row's touch choosing its entry (SelectionStep), the chosen one selected.
     */
    @Override
    public void onUpdate(DrawContext context) {
        if (!this.dirty || this.adapter == null) {
            return;
        }
        this.dirty = false;
        this.rowTable.clearChildren();
        this.rows = new ListBox[Math.max(0, this.itemCount - this.firstVisible)];
        for (int i = 0; i < this.rows.length; i++) {
            ListBox row = new ListBox();
            row.setText(String.valueOf(this.adapter.getValue2(this.firstVisible + i)));
            row.listeners = new EnumCallback[] {new SelectionStep(this, i)};
            row.states.setEnabled(ListBox.selectedState, this.firstVisible + i == chosen());
            this.rows[i] = row;
            this.rowTable.model.add(row).fillX();
            this.rowTable.model.row();
        }
        invalidateLayout();
    }

    /** The rows fill the list. */
    @Override
    public void layoutChildren() {
        this.rowTable.setPosition(getInnerX(), getInnerY());
        this.rowTable.setSize(getInnerWidth(), getInnerHeight());
    }

    /** Shows the entries from index on, kept within the list so the last screen stays full. */
    public void scrollTo(int index) {
        int first = Math.max(0, Math.min(index, this.itemCount - this.rows.length));
        if (first != this.firstVisible) {
            this.firstVisible = first;
            this.dirty = true;
        }
        this.scroller.setValue(first / Math.max(1, this.rowHeight), false);
    }

    /**
     * Chooses the entry at index (-1 for none) for the cause given; with scroll set the rows move
     * so the entry shows.
     */
    public void select(int index, boolean scroll, MouseEventType cause) {
        if (this.selectedIndex != index) {
            this.selectedIndex = index;
            this.dirty = true;
        }
        if (scroll && index >= 0) {
            if (index < this.firstVisible) {
                scrollTo(index);
            } else if (index >= this.firstVisible + this.rows.length) {
                scrollTo(index - this.rows.length + 1);
            }
        }
    }
}

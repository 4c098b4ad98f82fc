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
    public ObservableList adapter;
    public final Scrollbar scroller = new Scrollbar();
    /** The number of entries, as the list last counted them. */
    public int itemCount;
    /** The entry shown in the first row. */
    public int firstVisible;
    /** The entries one scroll bar step moves by. */
    public int rowHeight = 1;
    /** Set when the shown rows must be filled again. */
    public boolean dirty;

    public ScrollList() {
        this.selectedIndex = -1;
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

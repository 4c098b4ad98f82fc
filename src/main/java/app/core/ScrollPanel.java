package app.core;

public class ScrollPanel {
    public void setScrollbarPolicy(int arg0) {
    }

    public ArrayBase list;

    /** The bar the pane scrolls by; a wheel step (DispatchTask18) moves a tenth of its extent. */
    public Scrollbar metrics = new Scrollbar(2);

    /** The scroll position. */
    public int offset;

    /** Scrolls to the position given, kept within the bar's range. */
    public void setOffset(int offset) {
        this.offset = metrics.computeOffset(offset);
        metrics.setValue(this.offset, true);
    }

    public ScrollPanel() {
    }

    public ScrollPanel(SortedList arg0) {
    }

    public void setScrollMode(int arg0) {
    }

    public void setContent(TableWidget2 arg0) {
    }
}

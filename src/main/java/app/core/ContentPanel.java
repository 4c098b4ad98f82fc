package app.core;

public class ContentPanel extends Background {

    /** The bar the panel scrolls by; a wheel step (DispatchTask18 kind 4) moves a tenth of its extent. */
    public Scrollbar metrics = new Scrollbar(2);

    /** The scroll position. */
    public int currentOffset;

    /** Whether the panel shows expanded. */
    public boolean expanded;

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Scrolls to the position given, kept within the bar's range. */
    public void scrollTo(int offset) {
        this.currentOffset = metrics.computeOffset(offset);
        metrics.setValue(this.currentOffset, true);
    }

    public void detach(EditorScreen arg0) {
    }
}

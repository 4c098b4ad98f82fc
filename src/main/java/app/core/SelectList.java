package app.core;

/**
 * The list of a ScrollWidget: the selected entry, and whether the list is open (an open list takes
 * the drags itself).
 */
public class SelectList extends ComponentBase {
    /** The selected entry, -1 for none. */
    public int selectedIndex = -1;

    /** The number of entries. */
    public int count;

    /** Whether the list is open. */
    public boolean active;

    public boolean isActive() {
        return this.active;
    }

    /** Selects the entry, kept within the list (-1 when it is empty); notify is the callers' form. */
    public void setSelectedIndex(int index, boolean notify) {
        int clamped = Math.max(-1, Math.min(index, this.count - 1));
        this.selectedIndex = clamped;
    }
}

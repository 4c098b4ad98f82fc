package app.core;

/**
 * One entry of a list or chart: its value and the label it is shown with.
 */
public class ListEntry {
    public Object value;
    public String label;

    public ListEntry() {
    }

    public ListEntry(Object value, String label) {
        this.value = value;
        this.label = label;
    }

    /** The label, as a list shows the entry. */
    @Override
    public String toString() {
        return label;
    }
}

package app.core;

/**
 * The rows a list selection covers (TextSource's row-selection role): first to last, the last
 * one left out when exclusive, out of count rows; select makes one row the whole selection.
 */
public final class RowSelection {
    public int first;
    public int last;
    public int count;
    public boolean exclusive;

    public void select(int index) {
        this.first = index;
        this.last = index;
    }
}

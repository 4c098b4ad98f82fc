package app.core;

/**
 * A table's rows: the row objects, a renderer and cell states per row. Rows taken out or put in
 * mark the table for its view to lay the rows out again.
 */
public class TableBody {
    /** The number of rows: one per item. */
    public int size() {
        return items.length;
    }

    public Object[] items = new Object[0];

    public Object[] renderers = new Object[0];

    public Object[] cells = new Object[0];

    /** Set when rows were taken out or put in; the view clears it once it has laid them out. */
    public boolean dirty;

    /** Rows start to start + count - 1 were taken out. */
    public void removeRange(int start, int count) {
        if (count > 0) {
            dirty = true;
        }
    }

    /** Rows start to start + count - 1 were put in. */
    public void insertRange(int start, int count) {
        if (count > 0) {
            dirty = true;
        }
    }
}

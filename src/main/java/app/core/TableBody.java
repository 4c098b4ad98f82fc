package app.core;

/**
 * A table's rows: the row objects, a renderer and cell states per row; each row's cell is its
 * object. Rows taken out or put in mark the table and tell the tables showing it (the social
 * window's sorted list) to lay the rows out again.
 */
public class TableBody extends SlotGroup {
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
        resizeSlots(start, count);
    }

    /** Rows start to start + count - 1 were put in. */
    public void insertRange(int start, int count) {
        if (count > 0) {
            dirty = true;
        }
        relayoutSlots(start, count);
    }

    @Override
    public Object getCellAt(int row, int column) {
        return items[row];
    }

    @Override
    public Object getCell(int row, int column) {
        return items[row];
    }

    @Override
    public int size2() {
        return items.length;
    }

    /** One column per sort order (SortOrder6). */
    @Override
    public int size3() {
        return SortOrder6.VALUES.length;
    }

    /** The code gives no header text ids: a column shows as its number. */
    @Override
    public String nameAt(int index) {
        return String.valueOf(index);
    }
}

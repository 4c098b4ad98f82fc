package app.core;

/**
 * The columns a table shows: the text id of each column's header, in column order.
 */
public final class ColumnSet {
    public final int[] headers;

    public ColumnSet(int[] headers) {
        this.headers = headers;
    }
}

package app.core;

public class ColumnSets {
    /** The guild member table's columns; the code gives no header ids for them yet. */
    public static final ColumnSet MEMBERS = new ColumnSet(new int[0]);
}

package app.core;

public class ColumnSets {
    public static int MEMBERS;
}

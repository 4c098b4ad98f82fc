package app.core;

public class TableFilter {
    public Object text;
}

package app.core;

public class SortMode {
    public Object type;
}

package app.core;

public class SortMode {
    public byte type;
}

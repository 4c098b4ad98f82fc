package app.core;

public class EventTypeTable {
    public static short[] indices;
}

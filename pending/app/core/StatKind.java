package app.core;

public class StatKind {
    public static int VALUES;

    public static int DISPLAY_ORDER;

    public Object labelIndex;
}

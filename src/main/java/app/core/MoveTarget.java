package app.core;

public class MoveTarget {
    public static int ALL;

    public static int SINGLE;
}

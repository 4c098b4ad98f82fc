package app.core;

public final class PathList {

    public static final Path2[] EMPTY;

    static {
        // One shared zero-length array, usable wherever an empty items array is needed.
        EMPTY = new Path2[0];
    }

    public short count;
    public Path2[] items;
    public short capacity;
}

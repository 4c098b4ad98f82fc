package app.core;

/**
 * The kind of a connection filter rule as the server sends it, by its code (the ordinal on the
 * wire): 0 unknown, 1 a default rule, 2 an address range, 3 a network id. FilterParser reads the
 * rule that follows according to it.
 */
public final class ViewMode {
    public static final ViewMode UNKNOWN = new ViewMode((byte) 0);
    public static final ViewMode CURRENT = new ViewMode((byte) 1);
    public static final ViewMode RANGE = new ViewMode((byte) 2);
    public static final ViewMode NETWORK = new ViewMode((byte) 3);
    public static final ViewMode[] VALUES = {UNKNOWN, CURRENT, RANGE, NETWORK};

    public final byte code;

    public ViewMode(byte code) {
        this.code = code;
    }
}

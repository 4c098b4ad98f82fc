package app.core;

public final class Flag2 {
    public static final Flag2[] VALUES;
    public final int code;

    static {
        // Each code equals its index in VALUES, 0 to 3.
        VALUES = new Flag2[] { new Flag2(0), new Flag2(1), new Flag2(2), new Flag2(3) };
    }

    /** Creates an instance with the given code. */
    public Flag2(final int code) {
        this.code = code;
    }
}

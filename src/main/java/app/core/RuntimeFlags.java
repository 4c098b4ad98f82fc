package app.core;

/**
 * Settings of the coroutine runtime, fixed once when the class is first initialized.
 */
public final class RuntimeFlags {
    /** The runtime's debug level; 0 keeps debugging off. Set in the static block, not inlined. */
    public static final int LEVEL;

    static {
        LEVEL = 0;
    }

    private RuntimeFlags() {
    }
}

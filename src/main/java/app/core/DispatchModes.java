package app.core;

/**
 * How a task handed to the worker pool behaves: DEFAULT tasks do not block their thread, BLOCKING
 * ones (file and network work) may.
 */
public final class DispatchModes {
    public static final DispatchModes DEFAULT = new DispatchModes(0);
    public static final DispatchModes BLOCKING = new DispatchModes(1);

    /** 0 for a task that does not block, 1 for one that may. */
    public final int taskMode;

    private DispatchModes(int taskMode) {
        this.taskMode = taskMode;
    }
}

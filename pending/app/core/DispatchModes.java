package app.core;

/**
 * How a task handed to the worker pool behaves: DEFAULT tasks do not block their thread.
 */
public final class DispatchModes {
    public static final DispatchModes DEFAULT = new DispatchModes(0);

    /** 0 for a task that does not block. */
    public final int taskMode;

    private DispatchModes(int taskMode) {
        this.taskMode = taskMode;
    }
}

package app.core;

/**
 * The states of a lifecycle, in order: a later state is "at least" every earlier one.
 */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    /** Read by ActivityCallbacks before it registers a reporter, which loads this class. */
    public static int value;
}

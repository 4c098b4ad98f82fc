package app.core;

/**
 * A suspending operation; SuspendContinuation5 re-enters it through the static execute when the
 * operation resumes.
 */
public interface SuspendingOperation {
    /** Runs the operation; returns its result, or CoroutineState.COROUTINE_SUSPENDED to resume continuation later. */
    Object execute(Callback6 continuation);

    /** Runs operation with continuation, as the continuation's re-entry calls it. */
    static Object execute(SuspendingOperation operation, Callback6 continuation) {
        return operation.execute(continuation);
    }
}

package app.core;

/**
 * An owner of a suspending execute call; ContinuationState2 re-enters it when the call resumes.
 */
public interface SuspendingWorker {
    /** Runs the suspending call; returns its result, or CoroutineState.COROUTINE_SUSPENDED to resume continuation later. */
    Object execute(Callback6 continuation);
}

package app.core;

/**
 * An owner of a suspending execute call; ResumeContinuation2 re-enters it when the call resumes.
 */
public interface SuspendTask {
    /** Runs the suspending call; returns its result, or CoroutineState.COROUTINE_SUSPENDED to resume continuation later. */
    Object execute(Object value, Callback6 continuation);
}

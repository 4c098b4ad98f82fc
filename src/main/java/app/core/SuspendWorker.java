package app.core;

/**
 * An owner of a suspending process call; ResumableCall2 re-enters it when the call resumes.
 */
public interface SuspendWorker {
    /** Runs the suspending call; returns its result, or CoroutineState.COROUTINE_SUSPENDED to resume continuation later. */
    Object process(Object value, Callback6 continuation);
}

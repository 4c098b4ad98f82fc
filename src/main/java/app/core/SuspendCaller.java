package app.core;

/**
 * An owner of a suspending call; ContinuationWrapper2 re-enters it when the call resumes.
 */
public interface SuspendCaller {
    /** Runs the suspending call; returns its result, or CoroutineState.COROUTINE_SUSPENDED to resume continuation later. */
    Object call(Object value, Callback6 continuation);
}

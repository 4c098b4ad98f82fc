package app.core;

/**
 * An owner of a suspending dispatch call; SuspendableTask re-enters it when the call resumes.
 */
public interface ContinuationOwner {
    /** Runs the suspending call; returns its result, or CoroutineState.COROUTINE_SUSPENDED to resume continuation later. */
    Object dispatch(Object value, Callback6 continuation);
}

package app.core;

/**
 * An owner of a suspending resolve call; ResumableContinuation re-enters it when the call resumes.
 */
public interface ContinuationResolver {
    /** Runs the suspending call; returns its result, or CoroutineState.COROUTINE_SUSPENDED to resume continuation later. */
    Object resolve(Object value, Callback6 continuation);
}

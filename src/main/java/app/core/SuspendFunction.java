package app.core;

/**
 * A suspending function of one value; SuspendWrapper re-enters it when the call resumes.
 */
public interface SuspendFunction {
    /** Runs the suspending call; returns its result, or CoroutineState.COROUTINE_SUSPENDED to resume continuation later. */
    Object invoke(Object value, Callback6 continuation);
}

package app.core;

/**
 * An owner of a suspending collect call; SuspendingCall re-enters it when the call resumes.
 */
public interface FlowSource {
    /** Runs the suspending call; returns its result, or CoroutineState.COROUTINE_SUSPENDED to resume continuation later. */
    Object collect(Object value, Callback6 continuation);
}

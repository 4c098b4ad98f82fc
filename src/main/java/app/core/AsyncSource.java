package app.core;

/**
 * An owner of a suspending execute call; ResumeCall re-enters it when the call resumes.
 */
public interface AsyncSource {
    /** Runs the suspending call; returns its result, or CoroutineState.COROUTINE_SUSPENDED to resume continuation later. */
    Object execute(Object value, Callback6 continuation);
}

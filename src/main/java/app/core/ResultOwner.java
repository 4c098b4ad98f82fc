package app.core;

/**
 * An owner of a suspending handle call; PendingResult re-enters it when the call resumes.
 */
public interface ResultOwner {
    /** Runs the suspending call; returns its result, or CoroutineState.COROUTINE_SUSPENDED to resume continuation later. */
    Object handle(Callback6 continuation);
}

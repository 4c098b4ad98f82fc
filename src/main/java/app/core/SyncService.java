package app.core;

/**
 * An owner of a suspending sync call; SuspendContinuation2 re-enters it when the call resumes.
 */
public interface SyncService {
    /** Runs the suspending call; returns its result, or CoroutineState.COROUTINE_SUSPENDED to resume continuation later. */
    Object sync(Object value, Callback6 continuation);
}

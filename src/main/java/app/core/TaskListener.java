package app.core;

/**
 * Told once when a task is complete (with a result, a failure or a cancellation).
 */
public interface TaskListener {
    void onComplete(TaskImpl task);
}

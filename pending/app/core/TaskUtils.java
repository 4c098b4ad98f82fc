package app.core;

/**
 * Helpers for tasks: completed gives a task that has already finished with the given result.
 */
public final class TaskUtils {
    private TaskUtils() {
    }

    public static TaskImpl completed(Object result) {
        TaskImpl task = new TaskImpl();
        task.setResult(result);
        return task;
    }
}

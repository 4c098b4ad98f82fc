package app.core;

/** Makes tasks that have already finished. */
public final class TaskSource {

    private TaskSource() {
    }

    public static TaskImpl completed(Object result) {
        return TaskBase.completed(result);
    }
}

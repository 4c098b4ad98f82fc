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

    /**
     * A task that completes once every given task has: with null when all succeeded, else with
     * the first failure seen.
     */
    public static TaskImpl whenAll(java.util.List tasks) {
        final TaskImpl all = new TaskImpl();
        if (tasks.isEmpty()) {
            all.setResult(null);
            return all;
        }
        final java.util.concurrent.atomic.AtomicInteger left = new java.util.concurrent.atomic.AtomicInteger(tasks.size());
        final java.util.concurrent.atomic.AtomicReference failure = new java.util.concurrent.atomic.AtomicReference();
        for (Object item : tasks) {
            final Task task = (Task) item;
            task.continueWith(Runnable::run, new Receiver() {
                @Override
                public void onResult(Object o) {
                    if (!task.isSuccessful()) {
                        failure.compareAndSet(null, task.getException());
                    }
                    if (left.decrementAndGet() == 0) {
                        Exception e = (Exception) failure.get();
                        if (e != null) {
                            all.setException(e);
                        } else {
                            all.trySetResult(null);
                        }
                    }
                }
            });
        }
        return all;
    }
}

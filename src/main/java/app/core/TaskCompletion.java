/*
 * Owns a TaskImpl and completes it at most once, with an exception or a result. Completion is
 * decided under the task's lock, and listeners are dispatched after the lock is released.
 */
package app.core;

public final class TaskCompletion {
    public final TaskImpl task = new TaskImpl();

    public TaskCompletion() {
    }

    /**
     * The given callback's delegate must be a TaskImpl. This instance is wrapped in two
     * LatchCallback layers and registered as that task's continuation.
     */
    public TaskCompletion(LatchCallback latchCallback) {
        LatchCallback callback = new LatchCallback(this);
        LatchCallback wrapped = new LatchCallback(callback);
        ((TaskImpl) latchCallback.delegate).continueWith(SharedHolder.emptyHolder, wrapped);
    }

    public final void setException(Exception exception) {
        TaskImpl taskImpl = this.task;
        if (exception == null) {
            // A null exception fails before the lock is taken, so the task stays incomplete.
            throw new NullPointerException("Exception must not be null");
        }
        Object object = taskImpl.lock;
        synchronized (object) {
            // When the task is already complete, the call is ignored and no listeners run again.
            if (taskImpl.completed) {
                return;
            }
            taskImpl.completed = true;
            taskImpl.exception = exception;
        }
        // Dispatch runs outside the synchronized block, so listeners do not hold the task lock.
        taskImpl.listeners.dispatch(taskImpl);
    }

    /** Completes the task with result unless it is complete already; false then. */
    public final boolean trySetResult(Object result) {
        return this.task.trySetResult(result);
    }

    public final void setResult(Object result) {
        TaskImpl taskImpl = this.task;
        // Same as trySetResult, but the boolean showing whether this call completed the task is
        // discarded.
        taskImpl.trySetResult(result);
    }
}

package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * One listener of a task, run on its executor once the task is complete. kind 0 tells a complete
 * listener (Receiver) the task; 1 tells a failure listener (ResultAwaiter) the exception, when the
 * task failed; 2 runs a continuation (ContinuationFunction) and completes next with what it gives;
 * 3 runs a success continuation (ResponseParser) on the result and completes next with the task it
 * gives back, or with this task's failure or cancellation.
 */
public final class TaskListenerCall implements TaskListener {
    public final Executor executor;
    public final Object listener;
    public final TaskImpl next;
    public final int kind;

    public TaskListenerCall(Executor executor, Object listener, TaskImpl next, int kind) {
        this.executor = executor;
        this.listener = listener;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public final void onComplete(TaskImpl task) {
        this.executor.execute(() -> run(task));
    }

    private void run(TaskImpl task) {
        switch (this.kind) {
            case 0:
                ((Receiver) this.listener).onResult(task);
                return;
            case 1: {
                Exception failure = task.getException();
                if (failure != null) {
                    ((ResultAwaiter) this.listener).onFailure(failure);
                }
                return;
            }
            case 2: {
                Object value;
                try {
                    value = ((ContinuationFunction) this.listener).then(task);
                } catch (CancellationException e) {
                    this.next.trySetCancelled();
                    return;
                } catch (Exception e) {
                    this.next.setException(e);
                    return;
                }
                this.next.setResult(value);
                return;
            }
            default: {
                if (task.cancelled) {
                    this.next.trySetCancelled();
                    return;
                }
                if (!task.isSuccessful()) {
                    this.next.setException(task.getException());
                    return;
                }
                TaskImpl chained;
                try {
                    chained = ((ResponseParser) this.listener).parse(task.getResult());
                } catch (CancellationException e) {
                    this.next.trySetCancelled();
                    return;
                } catch (Exception e) {
                    this.next.setException(e);
                    return;
                }
                if (chained == null) {
                    this.next.setException(new NullPointerException("Continuation returned null"));
                    return;
                }
                chained.listeners.enqueue(new TaskListenerCall(Runnable::run, (Receiver) done -> {
                    TaskImpl completed = (TaskImpl) done;
                    if (completed.cancelled) {
                        this.next.trySetCancelled();
                    } else if (completed.isSuccessful()) {
                        this.next.setResult(completed.getResult());
                    } else {
                        this.next.setException(completed.getException());
                    }
                }, null, 0));
                chained.notifyIfComplete();
            }
        }
    }
}

package app.core;

import java.util.ArrayDeque;

/**
 * The listeners of one task. dispatch hands each queued listener the completed task once, in the
 * order they were queued; a listener queued while a dispatch runs is handed on by that dispatch,
 * so no listener is told twice or missed.
 */
public final class TaskListeners {
    private final Object lock = new Object();
    private ArrayDeque queue;
    private boolean flushing;

    public final void enqueue(TaskListener listener) {
        synchronized (this.lock) {
            if (this.queue == null) {
                this.queue = new ArrayDeque();
            }
            this.queue.add(listener);
        }
    }

    public final void dispatch(TaskImpl task) {
        synchronized (this.lock) {
            if (this.queue == null || this.flushing) {
                return;
            }
            this.flushing = true;
        }
        while (true) {
            TaskListener next;
            synchronized (this.lock) {
                next = (TaskListener) this.queue.poll();
                if (next == null) {
                    this.flushing = false;
                    return;
                }
            }
            next.onComplete(task);
        }
    }
}

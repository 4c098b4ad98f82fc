package app.core;

import java.util.ArrayDeque;

public final class TaskQueue {
    public final ArrayDeque queue;

    /** The shared list of queued runnables that DispatchTask16 reads before running its task; nothing fills it yet. */
    public static final java.util.LinkedList tasks = new java.util.LinkedList();

    public TaskQueue() {
        // The deque is created once and never replaced. ArrayDeque does not accept null elements.
        this.queue = new ArrayDeque();
    }
}

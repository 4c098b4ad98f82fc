package app.core;

import java.util.ArrayDeque;

public final class TaskQueue {
    public final ArrayDeque queue;

    public TaskQueue() {
        // The deque is created once and never replaced. ArrayDeque does not accept null elements.
        this.queue = new ArrayDeque();
    }
}

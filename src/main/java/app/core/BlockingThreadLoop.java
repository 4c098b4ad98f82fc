package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.locks.LockSupport;

/**
 * The event loop of one thread that blocks while it waits for its coroutines (the loop a thread
 * gets when it has none): dispatched blocks queue up here and wake the thread; the thread runs
 * them with processNextEvent.
 */
public final class BlockingThreadLoop extends TaskExecutor {
    public final Thread thread;
    private final ArrayDeque queue = new ArrayDeque();
    private boolean shutDown;

    public BlockingThreadLoop(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getWorkerThread() {
        return this.thread;
    }

    /** 0 while blocks wait to run, else as long as the thread may sleep. */
    @Override
    public final long getIdleNanos() {
        synchronized (this.queue) {
            return this.queue.isEmpty() ? Long.MAX_VALUE : 0L;
        }
    }

    @Override
    public final void dispatch(ContextElement context, Runnable block) {
        synchronized (this.queue) {
            if (this.shutDown) {
                throw new java.util.concurrent.RejectedExecutionException("The event loop of " + this.thread + " was shut down");
            }
            this.queue.addLast(block);
        }
        if (Thread.currentThread() != this.thread) {
            LockSupport.unpark(this.thread);
        }
    }

    /** Runs the next queued block, if any; returns how long the thread may then sleep. */
    public final long processNextEvent() {
        if (runNext()) {
            return 0L;
        }
        Runnable next;
        synchronized (this.queue) {
            next = (Runnable) this.queue.pollFirst();
        }
        if (next != null) {
            next.run();
        }
        return getIdleNanos();
    }

    /** Refuses new blocks and runs the ones still queued. */
    @Override
    public final void shutdown() {
        synchronized (this.queue) {
            this.shutDown = true;
        }
        while (true) {
            Runnable next;
            synchronized (this.queue) {
                next = (Runnable) this.queue.pollFirst();
            }
            if (next == null) {
                return;
            }
            next.run();
        }
    }
}

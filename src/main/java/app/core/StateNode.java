package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

/**
 * A future that is finished once, from outside: its value is null while running, then the result,
 * a FailureHolder for an exception or an Outcome for a cancellation. Threads waiting in get() are
 * kept in trackerHead, callbacks in waitState; both are released when it finishes.
 */
public abstract class StateNode implements Future {

    public static final boolean DEBUG = false;
    /** Set to have each cancellation carry its own cause instead of the shared outcomes. */
    public static final boolean NO_SHARED_OUTCOMES = false;
    /** Stands for a null result, which value cannot hold. */
    public static final Object NULL = new Object();

    public static final AtomicReferenceFieldUpdater UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(StateNode.class, Object.class, "value");
    public static final AtomicReferenceFieldUpdater WAITERS =
            AtomicReferenceFieldUpdater.newUpdater(StateNode.class, ThreadTracker.class, "trackerHead");
    public static final AtomicReferenceFieldUpdater LISTENERS =
            AtomicReferenceFieldUpdater.newUpdater(StateNode.class, WaitState.class, "waitState");

    /** Sets the fields of waiting-thread nodes. */
    public static final Helper helper = new Helper();

    public volatile Object value;
    public volatile ThreadTracker trackerHead;
    public volatile WaitState waitState;

    /** Called when the future is cancelled with interruption; subclasses stop their work. */
    public void cancelTask() {
    }

    public boolean set(Object result) {
        if (UPDATER.compareAndSet(this, null, result == null ? NULL : result)) {
            signalWaiters(this);
            return true;
        }
        return false;
    }

    public boolean setException(Throwable error) {
        if (UPDATER.compareAndSet(this, null, new FailureHolder(error))) {
            signalWaiters(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Outcome outcome = NO_SHARED_OUTCOMES || Outcome.signaled == null
                ? new Outcome(new CancellationException("Future.cancel() was called."), mayInterruptIfRunning)
                : (mayInterruptIfRunning ? Outcome.signaled : Outcome.notSignaled);
        if (UPDATER.compareAndSet(this, null, outcome)) {
            if (mayInterruptIfRunning) {
                cancelTask();
            }
            signalWaiters(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Outcome;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    /** Runs the callback when the future is done, at once if it already is. */
    public void addListener(Runnable task, Executor executor) {
        WaitState node = new WaitState(task, executor);
        while (true) {
            WaitState head = waitState;
            if (head == WaitState.SENTINEL) {
                executor.execute(task);
                return;
            }
            node.next = head;
            if (LISTENERS.compareAndSet(this, head, node)) {
                return;
            }
        }
    }

    /** Wakes every thread waiting on the future and runs its callbacks, once it is done. */
    public static void signalWaiters(StateNode future) {
        ThreadTracker waiters = (ThreadTracker) WAITERS.getAndSet(future, ThreadTracker.DEFAULT);
        for (ThreadTracker w = waiters; w != null && w != ThreadTracker.DEFAULT; w = w.nextNode) {
            Thread t = w.ownerThread;
            if (t != null) {
                w.ownerThread = null;
                LockSupport.unpark(t);
            }
        }
        WaitState listeners = (WaitState) LISTENERS.getAndSet(future, WaitState.SENTINEL);
        WaitState reversed = null;
        for (WaitState l = listeners; l != null && l != WaitState.SENTINEL; ) {
            WaitState next = l.next;
            l.next = reversed;
            reversed = l;
            l = next;
        }
        for (WaitState l = reversed; l != null; l = l.next) {
            try {
                l.executor.execute(l.task);
            } catch (RuntimeException e) {
                // A failing executor must not stop the other callbacks.
            }
        }
    }

    private Object report(Object v) throws ExecutionException {
        if (v instanceof Outcome) {
            Throwable cause = ((Outcome) v).error;
            CancellationException e = new CancellationException("Task was cancelled.");
            if (cause != null) e.initCause(cause);
            throw e;
        }
        if (v instanceof FailureHolder) {
            throw new ExecutionException(((FailureHolder) v).cause);
        }
        return v == NULL ? null : v;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        while (true) {
            Object v = value;
            if (v != null) return report(v);
            if (Thread.interrupted()) throw new InterruptedException();
            ThreadTracker node = new ThreadTracker();
            ThreadTracker head = trackerHead;
            if (head == ThreadTracker.DEFAULT) continue;
            node.nextNode = head;
            if (WAITERS.compareAndSet(this, head, node)) {
                while (value == null) {
                    LockSupport.park(this);
                    if (Thread.interrupted()) throw new InterruptedException();
                }
            }
        }
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (true) {
            Object v = value;
            if (v != null) return report(v);
            if (Thread.interrupted()) throw new InterruptedException();
            long left = deadline - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            LockSupport.parkNanos(this, Math.min(left, 1_000_000L));
        }
    }

    /** Sets the fields of waiting-thread nodes. */
    public static final class Helper {
        public void setThread(ThreadTracker node, Thread thread) {
            node.ownerThread = thread;
        }

        public void setNext(ThreadTracker node, ThreadTracker next) {
            node.nextNode = next;
        }
    }
}

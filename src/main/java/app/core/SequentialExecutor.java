/*
 * Executor that puts commands on one ArrayDeque, guarded by that deque's monitor, and hands a
 * single shared DrainTask to the delegate. runState starts at 1 and becomes 2 when a wrapped
 * command is queued and dispatch is requested. It moves to 3 once dispatch succeeds with
 * runSequence unchanged. In states 3 and 4, new commands are only queued, with no dispatch.
 */
package app.core;

import app.core.CommonUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {

    public static final Logger LOGGER = Logger.getLogger(SequentialExecutor.class.getName());
    public final ArrayDeque queue;
    public final Executor delegate;
    public int runState;
    public long runSequence;
    public final DrainTask drainRunnable;

    public SequentialExecutor(Executor delegate) {
        this.queue = new ArrayDeque();
        this.runState = 1;
        this.runSequence = 0L;
        this.drainRunnable = new DrainTask(this, 0);
        if (delegate == null) {
            throw new NullPointerException("null reference");
        } else {
            this.delegate = delegate;
        }
    }

    @Override
    public String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    }

    @Override
    public void execute(Runnable command) {
        CommonUtils.requireNonNull(command);
        long oldRunState;
        DrainTask task;
        synchronized(this.queue) {
            if (this.runState != 4 && this.runState != 3) {
                oldRunState = this.runSequence;
                task = new DrainTask(this, command);
                this.queue.add(task);
                this.runState = 2;
            } else {
                this.queue.add(command);
                return;
            }
        }

        // If the delegate throws while the state is 1 or 2, the wrapped command is taken back out
        // of the queue. A RejectedExecutionException is swallowed only when that removal fails,
        // and any other error is rethrown.
        try {
            this.delegate.execute(this.drainRunnable);
        } catch (RuntimeException | Error e) {
            synchronized(this.queue) {
                boolean removed = (this.runState == 1 || this.runState == 2) && this.queue.removeLastOccurrence(task);
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
            }
            return;
        }

        // This first check runs without the lock and is repeated inside it. The state moves to 3
        // only if runSequence still holds the value read before dispatch.
        if (this.runState == 2) {
            synchronized(this.queue) {
                if (this.runSequence == oldRunState && this.runState == 2) {
                    this.runState = 3;
                }
            }
        }
    }

}

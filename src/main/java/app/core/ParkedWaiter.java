/*
 * Resume hook that wakes one specific thread parked with LockSupport. scheduleResume unparks the
 * waiter unless the waiter is the calling thread, which is running and so not parked.
 */
package app.core;

import java.util.concurrent.locks.LockSupport;

public final class ParkedWaiter extends AbstractCoroutine2 {
    public final Thread waiterThread;
    public final TaskExecutor parent;

    public ParkedWaiter(ContextElement ctx, Thread thread, TaskExecutor task) {
        super(ctx, true);
        this.waiterThread = thread;
        this.parent = task;
    }

    @Override
    public final void scheduleResume(Object state) {
        Thread current = Thread.currentThread();
        if (!GameDataKt.equalsNullable(current, this.waiterThread)) {
            LockSupport.unpark(this.waiterThread);
        }
    }
}

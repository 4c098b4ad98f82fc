/*
 * Pairs a continuation with a dispatcher so that resuming it either hands this task to the
 * dispatcher or, when no dispatch is needed, runs it on the current thread's event loop.
 * resumeWith picks the route. Dispatched and queued resumes park the value in state for takeState
 * to collect later. The inline route resumes the wrapped continuation at once under its thread
 * context, then drains the loop's pending tasks.
 */
package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class DispatchedContinuation extends DispatchedTask implements Copyable, Callback6 {

    private volatile Object _reusableCancellableContinuation;

    /**
     * newUpdater finds the volatile field by its name when the class initializes, so renaming that
     * field makes initialization fail.
     */
    public static final AtomicReferenceFieldUpdater reusableUpdater = 
    AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, 
        Object.class, "_reusableCancellableContinuation"
);

    public final AbstractKeyedContext dispatcher;
    public final Callback6 continuation;
    /**
     * Captured once from the continuation's context; passed to updateThreadContext on every inline
     * resume.
     */
    public final Object countOrElement;
    /**
     * Holds a pending resume value between a dispatched or queued resume and takeState; UNDEFINED
     * means nothing is pending.
     */
    public Object state;

    public DispatchedContinuation(AbstractKeyedContext dispatcher, ScopedContinuation continuation) {
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.state = CharUtils.UNDEFINED;
        this.countOrElement = CharUtils.threadContextElements(continuation.getContext());
    }

    @Override
    public final Copyable copy() {
        Callback6 continuation = this.continuation;
        // Returns null rather than this wrapper when the wrapped continuation cannot be copied.
        return (continuation instanceof Copyable) ? (Copyable) continuation : null;
    }

    @Override
    public final Callback6 delegate() {
        return this;
    }

    @Override
    public final void resumeWith(Object result) {
        Callback6 cont = continuation;
        ContextElement ctx = cont.getContext();
        
        Object resumeValue;
        // A failed result is wrapped in a HandledException for the dispatched and queued paths;
        // the inline path passes the original result unchanged.
        Throwable exception = WrappedThrowable.causeOf(result);
        if (exception == null) {
            resumeValue = result;
        } else {
            resumeValue = new HandledException(exception, false);
        }
        
        AbstractKeyedContext dispatcher = this.dispatcher;
        if (dispatcher.isDispatchNeeded()) {
            state = resumeValue;
            resumeMode = 0;
            dispatcher.dispatch(ctx, this);
        } else {
            TaskExecutor eventLoop = PerThreadRegistry.current();
            // At or above this count the resume is not run in place; it is queued on the loop and
            // state keeps the value until the task runs.
            if (eventLoop.activeCount >= 4294967296L) {
                state = resumeValue;
                resumeMode = 0;
                TaskDeque queue = eventLoop.taskQueue;
                // The queue is created lazily on first use and stored on the loop so later resumes
                // reuse it.
                if (queue == null) {
                    queue = new TaskDeque();
                    eventLoop.taskQueue = queue;
                }
                queue.addLast(this);
            } else {
                // Each path below calls release exactly once: after normal completion, after
                // handleFatalException returns, or just before rethrowing if it throws.
                eventLoop.acquire(true);  
                try {
                    ContextElement continuationContext = cont.getContext();
                    Object oldValue = CharUtils.updateThreadContext(
                        continuationContext, this.countOrElement
                    );
                    try {
                        cont.resumeWith(result);
                    } finally {
                        // The thread context is restored even if the continuation throws, so the
                        // loop's later tasks don't run under this continuation's context.
                        CharUtils.restoreThreadContext(continuationContext, oldValue);
                    }
                    // Runs queued tasks until runNext reports none left.
                    while (eventLoop.runNext()) {
                    }
                } catch (Throwable e) {
                    try {
                        handleFatalException(e, null);
                    } catch (Throwable e2) {
                        eventLoop.release(true);
                        throw e2;
                    }
                }
                eventLoop.release(true);
            }
        }
    }

    @Override
    public final ContextElement getContext() {
        return continuation.getContext();
    }
    
    @Override
    public final String toString() {
        return "DispatchedContinuation[" + dispatcher + ", " + DrawableCompat.toDebugString(continuation) + "]";
    }

    @Override
    public final Object takeState() {
        // Reading resets state to UNDEFINED, so a second call without a new resume returns
        // UNDEFINED.
        Object currentState = state;
        state = CharUtils.UNDEFINED;
        return currentState;
    }

    @Override
    public final void cancelWaiter(Object cause, CancellationException cancellation) {
        // Only a CompletedWithCancellation cause runs its onCancellation callback; any other cause
        // is ignored.
        if (cause instanceof CompletedWithCancellation) {
            ((CompletedWithCancellation) cause).onCancellation.evaluate(cancellation);
        }
    }
}

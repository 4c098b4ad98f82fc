/*
 * Continuation base that keeps a context element, taken from the completion callback when none is
 * given. It also remembers the continuation it was intercepted into, so that releaseIntercepted
 * can resume any state left in that continuation's reusable slot.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ScopedContinuation extends LambdaBlock {
    public final ContextElement contextValue;
    public transient Callback6 intercepted;

    public ScopedContinuation(Callback6 completion, ContextElement context) {
        super(completion);
        this.contextValue = context;
    }

    @Override
    public ContextElement getContext() {
        ContextElement context = this.contextValue;
        // This fails when neither constructor supplied a context, as with a null completion in the
        // one-argument form.
        GameDataKt.checkNotNullNoMsg(context);
        return context;
    }

    public ScopedContinuation(Callback6 completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    /**
     * Only an intercepted continuation other than this one needs release. Afterwards intercepted
     * is set to CompletedContinuation.INSTANCE.
     */
    @Override
    public void releaseIntercepted() {
        Callback6 intercepted = this.intercepted;
        if (intercepted != null && intercepted != this) {
            // The context must hold an element under ColorMode.KEY, and that element is required
            // to be a FlagsHolder.
            Keyed element = getContext().get(ColorMode.KEY);
            GameDataKt.checkNotNullNoMsg(element);
            FlagsHolder flagsHolder = (FlagsHolder) element;
            DispatchedContinuation continuation = (DispatchedContinuation) intercepted;
            AtomicReferenceFieldUpdater updater;
            // Wait until the reusable slot is no longer being claimed
            do {
                updater = DispatchedContinuation.reusableUpdater;
            } while (updater.get(continuation) == CharUtils.UNDEFINED);
            // Once the slot is no longer being claimed it is read again, and an AwaitBase found
            // there is resumed.
            Object state = updater.get(continuation);
            AwaitBase continuationExecution = state instanceof AwaitBase ? (AwaitBase) state : null;
            if (continuationExecution != null) {
                continuationExecution.resume();
            }
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}

/*
 * A base job that also serves as a resumable callback. Its context is the given holder plus the
 * job itself, and its parent job is taken from that holder. Results arrive through resumeWith,
 * which wraps failures in HandledException and hands them to tryComplete from BaseJob. It then
 * runs afterResume unless completion is waiting on children. completeWith splits a final state
 * into onCompletion for failures or onSuccess for values. startCoroutine uses an option number to
 * choose how a two-argument block is launched against this job.
 */
package app.core;

public abstract class AbstractCoroutine2 extends BaseJob implements Callback6, HolderProvider {
    public final ContextElement context;

    public AbstractCoroutine2(ContextElement holder, boolean uses) {
        super(uses);
        // The parent is looked up in the holder under AppHelper.wrapperDefault before the context
        // is built, so this job is attached to it from the start.
        initParentJob((CancellableJob) holder.get(AppHelper.wrapperDefault));
        // The stored context includes this job, so code run within it can reach the job through
        // the context.
        this.context = holder.plus(this);
    }

    @Override
    public final void completeWith(Object result) {
        if (result instanceof HandledException) {
            HandledException handledException = (HandledException) result;
            Throwable throwable = handledException.cause;
            // The second argument is true when the handled flag, read through the atomic updater,
            // is nonzero. Failures created in resumeWith start with the flag unset.
            onCompletion(throwable, HandledException.HANDLED_UPDATER.get(handledException) != 0);
            return;
        }
        onSuccess(result);
    }

    public void onCompletion(Throwable th, boolean z) {
    }

    public void onSuccess(Object result) {
    }

    @Override
    public final void dispatchException(UnexpectedStateException exception) {
        Clock2.handleException(this.context, exception);
    }

    @Override
    public final void resumeWith(Object result) {
        Throwable exceptionOrNull = WrappedThrowable.causeOf(result);
        if (exceptionOrNull != null) {
            // Failures are wrapped unhandled, so completeWith later reports them to onCompletion
            // with the handled flag still false unless it was set in between.
            result = new HandledException(exceptionOrNull, false);
        }
        Object obj = tryComplete(result);
        // While children are still running, completion is deferred, and afterResume is skipped for
        // this call.
        if (obj == BaseJob.COMPLETING_WAITING_CHILDREN) {
            return;
        }
        afterResume(obj);
    }

    @Override
    public final ContextElement getHolder() {
        return this.context;
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public final ContextElement getContext() {
        return this.context;
    }

    @Override
    public final String getCancelMessage() {
        return getClass().getSimpleName() + " was cancelled";
    }

    @Override
    public final String toStringInternal() {
        return super.toStringInternal();
    }

    /**
     * Option 0 throws a NullPointerException. Option 1 starts the block cancellably, option 2 does
     * nothing, option 3 resumes the intercepted block with VoidValue, and option 4 runs it
     * directly on this thread. Any other value throws UnexpectedStateException.
     */
    public final void startCoroutine(int option, AbstractCoroutine2 backgroundReceiver, Combiner block) {
        if (option == 0) {
            throw null;
        }
        int startMode = option - 1;
        if (startMode != 0) {
            // Mode 1 does not start the block here
            if (startMode != 1) {
                if (startMode != 2) {
                    if (startMode != 3) {
                        throw new UnexpectedStateException();
                    }
                    Object invoke;
                    try {
                        ContextElement element = this.context;
                        // The previous context state is kept so the finally block can restore it
                        // even when the block throws.
                        Object oldState = CharUtils.updateContext(element, null);
                        try {
                            TypeChecks.checkArity(2, block);
                            invoke = block.combine(backgroundReceiver, this);
                        } finally {
                            CharUtils.restoreContext(element, oldState);
                        }
                    } catch (Throwable th) {
                        // A throwing block completes this job with the wrapped exception instead
                        // of propagating it to the caller.
                        resumeWith(GameDataKt.wrapException(th));
                        return;
                    }
                    // A suspended result means the block will resume the job later, so only an
                    // immediate result completes it here.
                    if (invoke != CoroutineState.COROUTINE_SUSPENDED) {
                        resumeWith(invoke);
                    }
                } else {
                    GameDataKt.intercepted(GameDataKt.invokeBlock(backgroundReceiver, this, block)).resumeWith(VoidValue.INSTANCE);
                }
            }
        } else {
            ContextUtils.startCancellable(block, backgroundReceiver, this);
        }
    }
}

package app.core;

/**
 * A continuation that a suspending call parks while it waits (on a lock, a channel cell): the
 * waiter resumes it once, with a value or a cancellation, and getResult tells the caller whether
 * the value came at once or the call has to suspend. Whichever of getResult and the resume comes
 * second hands the value on to delegate.
 */
public class AwaitBase implements TaskHandler, Waiter {
    /** Marks a resume claimed by createTask and not yet handed on by submit. */
    public static final LiteralMatcher RESUME_TOKEN = new LiteralMatcher("RESUME_TOKEN", 0);

    public final int resumeMode;
    public final Callback6 delegate;
    public final ContextElement context;
    private final Object lock = new Object();
    /** 0 while undecided, 1 once the caller suspended, 2 once the value came first. */
    private int decision;
    private boolean completed;
    private Object result;
    /** Told of a cancellation; set by dispatch or createTask. */
    private ValueFunction onCancellation;
    /** The cell this waiter sits in, cleared on cancellation. */
    private RefCountedNode segment;
    private int segmentIndex = -1;

    public AwaitBase(Callback6 delegate) {
        this(1, delegate);
    }

    /** resumeMode says how the waiter is resumed (1: a cancellable resume). */
    public AwaitBase(int resumeMode, Callback6 delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    /** The name this waiter shows in its description. */
    public String getName() {
        return "CancellableContinuation";
    }

    /** The cause the waiter is cancelled with when parent is cancelled. */
    public Throwable getCancelCause(BaseJob parent) {
        return parent.createCancelCause();
    }

    @Override
    public String toString() {
        return getName() + "(" + this.delegate + ")@" + DrawableCompat.addressOf(this);
    }

    @Override
    public ContextElement getContext() {
        return this.context;
    }

    /** The value when it already came, else COROUTINE_SUSPENDED; a failure is thrown. */
    public final Object getResult() {
        Object value;
        synchronized (this.lock) {
            if (!this.completed) {
                this.decision = 1;
                return CoroutineState.COROUTINE_SUSPENDED;
            }
            this.decision = 2;
            value = this.result;
        }
        GameDataKt.throwIfFailure(value);
        return value;
    }

    /** Completes with value; false when already completed (or cancelled). */
    private boolean complete(Object value, ValueFunction onCancellation) {
        boolean suspended;
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.result = value;
            if (onCancellation != null) {
                this.onCancellation = onCancellation;
            }
            suspended = this.decision == 1;
        }
        if (suspended) {
            this.delegate.resumeWith(value);
        }
        return true;
    }

    @Override
    public void resumeWith(Object result) {
        complete(result, null);
    }

    /** Resumes with value; onCancellation is told when the value arrives after a cancellation. */
    public final void dispatch(Object value, ValueFunction onCancellation) {
        if (!complete(value, onCancellation) && onCancellation != null && this.result instanceof FailureResult) {
            onCancellation.evaluate(((FailureResult) this.result).exception);
        }
    }

    /** Resumes with a channel's answer; the handler is left to the channel. */
    public final void resume(Boolean value, Object cancellationHandler) {
        complete(value, null);
    }

    /** Detaches from the cell it waited in once it is no longer needed there. */
    public final void resume() {
        synchronized (this.lock) {
            this.segment = null;
            this.segmentIndex = -1;
        }
    }

    /** Gives up a waiter that was never parked. */
    public final void release() {
        resume();
    }

    @Override
    public void invokeOnCancellation(RefCountedNode segment, int index) {
        synchronized (this.lock) {
            this.segment = segment;
            this.segmentIndex = index;
        }
    }

    /**
     * Cancels the wait with cause: the caller is resumed with the failure, the cancellation
     * handler told and the cell it waited in given up. False when the waiter had already been
     * resumed.
     */
    @Override
    public boolean handleError(Throwable cause) {
        Throwable error = cause != null ? cause : new java.util.concurrent.CancellationException("Continuation cancelled");
        ValueFunction handler;
        RefCountedNode cell;
        int cellIndex;
        synchronized (this.lock) {
            handler = this.onCancellation;
            cell = this.segment;
            cellIndex = this.segmentIndex;
        }
        if (!complete(GameDataKt.wrapException(error), null)) {
            return false;
        }
        if (handler != null) {
            handler.evaluate(error);
        }
        // A waiter parked in a cell gives the cell up, so the queue skips it.
        if (cell != null) {
            cell.dispatch(cellIndex, this.context);
        }
        return true;
    }

    /**
     * Claims the resume with value for a later submit: the token, or null when the waiter was
     * already resumed or cancelled.
     */
    @Override
    public LiteralMatcher createTask(Object value, ValueFunction onCancellation) {
        synchronized (this.lock) {
            if (this.completed) {
                return null;
            }
            this.completed = true;
            this.result = value;
            this.onCancellation = onCancellation;
        }
        return RESUME_TOKEN;
    }

    /** Hands on the value claimed by createTask. */
    @Override
    public void submit(Object token) {
        boolean suspended;
        Object value;
        synchronized (this.lock) {
            suspended = this.decision == 1;
            value = this.result;
        }
        if (suspended) {
            this.delegate.resumeWith(value);
        }
    }
}

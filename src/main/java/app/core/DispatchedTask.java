package app.core;

import java.util.concurrent.CancellationException;

/**
 * A resume handed to a dispatcher as a task: run takes the stored state and resumes the
 * continuation with it (a HandledException state resumes it with the failure). resumeMode says
 * how the resume was asked for.
 */
public abstract class DispatchedTask implements Runnable {
    public int resumeMode;

    public DispatchedTask(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    /** The continuation this task resumes (a DispatchedContinuation stands for its wrapped one). */
    public abstract Callback6 delegate();

    /** The state to resume with; taken once. */
    public abstract Object takeState();

    /** Tells a waiter whose resume was dropped by a cancellation; by default nobody. */
    public void cancelWaiter(Object state, CancellationException cause) {
    }

    /** The failure a state carries, or null for a value. */
    public Throwable getExceptionalResult(Object state) {
        return state instanceof HandledException ? ((HandledException) state).cause : null;
    }

    @Override
    public final void run() {
        Callback6 delegate = delegate();
        Callback6 continuation = delegate instanceof DispatchedContinuation ? ((DispatchedContinuation) delegate).continuation : delegate;
        try {
            Object state = takeState();
            Throwable exception = getExceptionalResult(state);
            continuation.resumeWith(exception != null ? GameDataKt.wrapException(exception) : state);
        } catch (Throwable e) {
            handleFatalException(e, null);
        }
    }

    /**
     * A throw out of the coroutine machinery itself: reported to the continuation's context as an
     * uncaught exception.
     */
    public final void handleFatalException(Throwable exception, Throwable finallyException) {
        if (exception == null && finallyException == null) {
            return;
        }
        Throwable cause = exception != null ? exception : finallyException;
        if (exception != null && finallyException != null && exception != finallyException) {
            exception.addSuppressed(finallyException);
        }
        Error reason = new Error("Fatal exception in coroutines machinery for " + this, cause);
        Clock2.handleException(delegate().getContext(), reason);
    }
}

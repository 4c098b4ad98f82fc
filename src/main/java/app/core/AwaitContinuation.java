/*
 * Continuation that, when cancelled, reports why the awaited job ended. It prefers the job's root
 * failure cause, then a handled exception's cause, and otherwise asks the parent for a new cause.
 */
package app.core;

public final class AwaitContinuation extends AwaitBase {
    public final BaseJob continuationJob;

    public AwaitContinuation(Callback6 uCont, BaseJob job) {
        super(1, uCont);
        continuationJob = job;
    }

    @Override
    public String getName() {
        return "AwaitContinuation";
    }

    @Override
    public Throwable getCancelCause(BaseJob parent) {
        Object state = continuationJob.getState();

        if (state instanceof Failure) {
            Throwable cause = ((Failure) state).getRootCause();
            if (cause != null) {
                return cause;
            }
        }
        // A Failure whose root cause is null falls through to these checks.
        return state instanceof HandledException ? ((HandledException) state).cause : parent.createCancelCause();
    }
}

package app.core;

/**
 * Stands in a finished continuation's intercepted slot: the coroutine is done, so resuming it or
 * asking its context is an error.
 */
public final class CompletedContinuation implements Callback6 {
    public static final CompletedContinuation INSTANCE = new CompletedContinuation();

    private CompletedContinuation() {
    }

    @Override
    public final void resumeWith(Object result) {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public final ContextElement getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public final String toString() {
        return "This continuation is already complete";
    }
}

/*
 * Adapts a SuspendBody to a ScopedContinuation. invokeSuspend records the outer result and flags
 * label, then calls the delegate again with a null first argument and this adapter as the
 * continuation.
 */
package app.core;

public final class ResumeAdapter extends ScopedContinuation {

    public final SuspendBody delegate;
    public int label;
    public Object result;

    public ResumeAdapter(SuspendBody delegate, Callback6 callback) {
        super(callback);
        this.delegate = delegate;
    }

    @Override
    public Object invokeSuspend(Object outerResult) {
        this.result = outerResult;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return delegate.invoke(null, this);
    }
}

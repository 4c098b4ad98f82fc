package app.core;

public final class SuspendContinuation extends ScopedContinuation {
    public int label;
    public Throwable exception;
    public Object type;

    @Override // app.core.ScopedContinuation
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value before the label is flagged and execution re-entered.
        this.type = obj;
        // Sets the sign bit of the label.
        this.label |= Integer.MIN_VALUE;
        return ContextUtils.execute(null, null, null, this);
    }

    public SuspendContinuation(ContinuationCallback callback) {
        super(callback);
    }
}

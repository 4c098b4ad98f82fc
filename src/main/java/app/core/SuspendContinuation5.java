/*
 * Keeps the resumption state for one SuspendingOperation run and, on resume, re-enters execute
 * with itself so that result and label can be read there.
 */
package app.core;


public final class SuspendContinuation5 extends ContinuationBase {
    public final SuspendingOperation operation;
    public Object result;
    public int label;
    public Object continuationValue;
    public Object ownerRef;

    public SuspendContinuation5(SuspendingOperation operation, Callback6 context) {
        super(context);
        this.operation = operation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits unchanged before execute is
        // re-entered.
        this.label |= Integer.MIN_VALUE;
        return SuspendingOperation.execute(this.operation, this);
    }
}

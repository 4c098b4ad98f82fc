/*
 * Continuation that, when resumed, stores the result, sets the label's top bit and calls the
 * stored function again with itself.
 */
package app.core;

public final class SuspendWrapper extends ScopedContinuation {
    public final SuspendFunction function;
    public Object result;
    public SuspendFunction savedFunction;
    public int label;
    public Object receiver;

    public SuspendWrapper(SuspendFunction suspendFunction, Callback6 callback6) {
        super(callback6);
        this.function = suspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower label bits as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return this.function.invoke(null, this);
    }
}

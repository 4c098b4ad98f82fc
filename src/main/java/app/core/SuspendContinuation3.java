/*
 * Stores the resumed result, sets the top bit of label while keeping its lower bits, and re-enters
 * owner.execute with null and itself.
 */
package app.core;

public final class SuspendContinuation3 extends ScopedContinuation {
    public final AsyncSource owner;
    public Object result;
    public Object pendingState;
    public int label;

    public SuspendContinuation3(AsyncSource owner, Callback6 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}

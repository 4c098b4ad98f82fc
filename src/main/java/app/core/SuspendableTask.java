/*
 * Continuation that stores its input, sets the top bit of state, and passes itself to the owner's
 * dispatch, returning what dispatch returns.
 */
package app.core;

public final class SuspendableTask extends ScopedContinuation {
    public final ContinuationOwner owner;
    public int state;
    public Object input;
    public Object result;

    public SuspendableTask(ContinuationOwner owner, Callback6 entryPoint) {
        super(entryPoint);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        state |= 0x80000000;
        return owner.dispatch(null, this);
    }

    public Reducer frame;
}

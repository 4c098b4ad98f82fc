/*
 * Holds resumable state for Connection.execute. invokeSuspend stores the resumed result in state,
 * sets the top bit of label, and re-enters execute with this object, so those fields travel with
 * the call.
 */
package app.core;

public final class SuspendContinuation4 extends ScopedContinuation {
    @Override
    public Object invokeSuspend(Object result) {
        this.state = result;
        this.label |= Integer.MIN_VALUE;
        return Connection.execute(this.owner, null, this);
    }

    public final Connection owner;
    public int label;
    public Object state;
    public Object bufferedValue;
    public Connection continuation;
    public CompletableDeferred resultHolder;

    public SuspendContinuation4(Connection owner, Callback6 completion) {
        super(completion);
        this.owner = owner;
    }
}

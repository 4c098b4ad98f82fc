package app.core;

/**
 * Continuation for {@link Connection#continue_(Connection, Object)}: stores the result
 * passed to {@link #resumeWith} and re-enters the owner.
 */
public final class SuspendingContinuation extends ScopedContinuation {

    public Connection      connection;
    public Object          result;
    public int             label;
    public ConnectionState state;
    public final Connection owner;

    public SuspendingContinuation(Connection owner, Callback6 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object r60h0) {
        // The result is stored before re-entering, so continue_ can read it from this object.
        this.result = r60h0;
        // Every resume sets the sign bit and leaves the lower bits unchanged, e.g. label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return Connection.continue_(this.owner, this);
    }
}

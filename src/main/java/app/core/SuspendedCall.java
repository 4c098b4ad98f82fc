/*
 * Continuation for Connection.process: invokeSuspend stores the resumed result, marks stateBits,
 * and re-enters process with this same object.
 */
package app.core;

public final class SuspendedCall extends ScopedContinuation {
    public ValueHolderBase frame;
    public Connection machine;
    public boolean resumed;
    public Object resumeValue;
    public int stateBits;
    public final Connection owner;

    public SuspendedCall(Connection connection, Callback6 callback6) {
        super(callback6);
        this.owner = connection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeValue = obj;
        // ORing in Integer.MIN_VALUE sets only the top bit, leaving the lower bits of stateBits
        // unchanged.
        this.stateBits |= Integer.MIN_VALUE;
        return Connection.process(this.owner, false, this);
    }
}

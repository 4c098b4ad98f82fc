/*
 * Resumes a suspended SuspendingReader.read. invokeSuspend stores the incoming result, sets the
 * top bit of bits while keeping the lower 31, and calls read again with two nulls and this
 * continuation.
 */
package app.core;

public final class DeferredResult extends ScopedContinuation {
    public DeferredResult(SuspendingReader owner, Callback6 callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.bits |= 0x80000000;
        return this.owner.read(null, null, this);
    }

    public int bits;

    public Object result;

    public final SuspendingReader owner;


}

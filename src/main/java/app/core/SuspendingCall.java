/*
 * Resumes a suspended FlowSource.collect. invokeSuspend stores the incoming result, sets the top
 * bit of bits while keeping the lower 31, and calls collect again with null and this continuation.
 */
package app.core;

public final class SuspendingCall extends ScopedContinuation {
    public SuspendingCall(FlowSource owner, Callback6 callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.bits |= 0x80000000;
        return this.owner.collect(null, this);
    }


    public FlowSource parent;
    public Object next;
    public boolean done;
    public int bits;
    public Object result;
    public final FlowSource owner;


}

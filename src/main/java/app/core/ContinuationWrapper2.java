/*
 * Resumes a suspended call. invokeSuspend stores the incoming result, marks label as resumed, and
 * re-enters the shared caller, passing itself as the continuation.
 */
package app.core;

public final class ContinuationWrapper2 extends ScopedContinuation {

    /**
     * Only the high bit is changed on resume; the lower bits are left as they were.
     */
    public int label;
    public Object result;
    public SuspendCaller captured;
    public final SuspendCaller caller;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as resumed
        this.label |= 0x80000000;
        return caller.call(null, this);
    }

    public ContinuationWrapper2(SuspendCaller dispatcher, Callback6 cont) {
        super(cont);
        this.caller = dispatcher;
    }
}

/*
 * Continuation bound to an AsyncSource. When it resumes, it stores the incoming value in result,
 * sets a flag bit and runs owner.execute again, passing itself so execute can read that state.
 */
package app.core;

public final class ResumeCall extends ScopedContinuation
{

    public final AsyncSource owner;
    public int flags;
    public Object frame;
    public Reducer reducer;
    public Object result;
    public AsyncSource caller;

    public ResumeCall(AsyncSource asyncSource, Callback6 callback6)
    {
        super(callback6);
        owner = asyncSource;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // ORing in 0x80000000 sets only the sign bit, so flags turns negative while its other bits
        // stay as they were.
        flags |= 0x80000000;
        return owner.execute(null, this);
    }

}

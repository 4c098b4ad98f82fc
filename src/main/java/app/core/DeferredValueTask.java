/*
 * Resumes a suspended call: invokeSuspend stores the resolved value, sets the top bit of flags
 * (0x80000000, so flags turns negative), then re-enters owner.execute with this task and returns
 * its result.
 */
package app.core;

public final class DeferredValueTask extends ScopedContinuation {
    public final SessionsSettings owner;
    public Object value;
    public int flags;
    public SessionsSettings handler;

    public DeferredValueTask(SessionsSettings handler, Callback6 callback) {
        super(callback);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object resolved) {
        this.value = resolved;
        this.flags |= 0x80000000;
        return this.owner.execute(this);
    }
}
